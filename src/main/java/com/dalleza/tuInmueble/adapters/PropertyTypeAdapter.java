/*
 * Multiple-choice list adapter for property types that keeps the standard row layout but swaps in
 * a custom check-mark drawable. Row text comes from each item's toString.
 */
package com.dalleza.tuInmueble.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.models.TipoPropiedad;

/**
 * Fix checkbox color
 */
public class PropertyTypeAdapter extends ArrayAdapter<TipoPropiedad> {

    public PropertyTypeAdapter(Context context, TipoPropiedad[] tiposPropiedad) {
        super(context, android.R.layout.simple_list_item_multiple_choice, tiposPropiedad);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The platform multiple-choice layout inflates a CheckedTextView, and the check guards
        // against any other view type.
        if (view instanceof CheckedTextView) {
            CheckedTextView checkedTextView = (CheckedTextView) view;
            // Set on every bind, recycled rows included, so each row shows the custom selector.
            checkedTextView.setCheckMarkDrawable(R.drawable.tools_selector_check_red);
        }
        return view;
    }
}
