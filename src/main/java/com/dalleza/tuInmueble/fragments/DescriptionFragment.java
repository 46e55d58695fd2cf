/*
 * Shows a property description, parsed as HTML, in an ExpandableTextView trimmed at 100, with a
 * read-more link that expands and collapses it. onCreateView must run before setDescription, which
 * uses the views it looks up. The collapsed flag is shared by the click listener and the label it
 * switches.
 */
package com.dalleza.tuInmueble.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.views.Controls.ExpandableTextView;

public class DescriptionFragment extends Fragment {
    public String fragmentTag;

    ExpandableTextView descriptionView;
    TextView readMoreView;
    /**
     * True while the text is collapsed: the first tap expands it and relabels the link to Menos.
     */
    boolean collapsed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_inmueble_usado_descripcion,
                container, false);
        fragmentTag = this.getClass().getCanonicalName();
        descriptionView = (ExpandableTextView) rootView.findViewById(R.id.inmueble_usado_txt_descripcion);
        // setDescription compares the description length against this same trim length to decide
        // whether the link appears.
        descriptionView.setTrimLength(100);
        readMoreView = (TextView) rootView.findViewById(R.id.inmueble_usado_txt_leermas);

        return rootView;
    }


    public void setDescription(String description) {
        descriptionView.setText(description != null ? Html.fromHtml(description) : null);

        // The raw string, tags included, is measured: a 120-character string shows the link even
        // when its rendered text is shorter than 100.
        if (description != null && description.length() > descriptionView.getTrimLength()) {
            readMoreView.setVisibility(View.VISIBLE);
            readMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    descriptionView.toggleExpanded();

                    if (collapsed) {
                        readMoreView.setText(getResources().getText(R.string.Menos));
                        collapsed = false;
                    } else {
                        readMoreView.setText(getResources().getText(R.string.Leermas));
                        collapsed = true;
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout; a null or short
            // description hides it.
            readMoreView.setVisibility(View.INVISIBLE);
        }
    }
}
