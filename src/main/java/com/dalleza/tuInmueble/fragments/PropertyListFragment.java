/*
 * Lists Inmueble items in a ListView through an InmuebleAdapter and forwards taps on a map button
 * to the hosting activity, which must implement ActionCallback. The list can be given before the
 * view exists: setInmuebles stores it, getInmuebles lazily supplies an empty list, and
 * onCreateView builds the adapter from whatever list is held then. Once the adapter exists,
 * setInmuebles refills it and scrolls back to the top.
 */
package com.dalleza.tuInmueble.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.InmuebleAdapter;
import com.dalleza.tuInmueble.callbacks.ActionCallback;
import com.dalleza.tuInmueble.functions.Messages;
import com.dalleza.tuInmueble.models.Inmueble;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class PropertyListFragment extends Fragment {
    /**
     * The constructor overwrites this with the runtime class's canonical name, so a subclass gets
     * its own name.
     */
    public String tag = PropertyListFragment.class.getCanonicalName();
    private List<Inmueble> inmuebles;
    private ListView listView;
    private InmuebleAdapter adapter;
    private ActionCallback listener = null;
    private FrameLayout mapButton;

    public PropertyListFragment() {
        tag = this.getClass().getCanonicalName();
    }

    private void setupViews() {
        setupMapButton();
    }

    private void setupMapButton() {
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is assigned in onAttach, which runs before onCreateView wires this
                // click.
                listener.onAction();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.fragment_list_list);
        // The adapter is built on the list object getInmuebles returns, which is an empty list if
        // setInmuebles has not yet stored one.
        adapter = new InmuebleAdapter(getActivity(), getInmuebles());
        listView.setAdapter(adapter);

        mapButton = (FrameLayout) rootView.findViewById(R.id.lista_botones_btn_mapa);
        setupViews();

        return rootView;
    }

    public void refreshList() {
        // Nothing is notified while the adapter is missing or holds no items.
        if (adapter != null && !adapter.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast fails when the activity does not implement ActionCallback; the exception is
        // rethrown with a message naming both classes.
        try {
            listener = (ActionCallback) activity;
        } catch (ClassCastException e) {
            String message = Messages.getImplementationError(activity.getClass(), ActionCallback.class);
            throw new ClassCastException(message);
        }
    }

    public void setInmuebles(List<Inmueble> inmuebles) {
        // A null list is ignored and the current items stay.
        if (inmuebles != null) {
            this.inmuebles = inmuebles;
            if (adapter != null) {
                // clear then addAll refills the adapter from the new list, and selection 0 scrolls
                // to the first row.
                adapter.clear();
                adapter.addAll(this.inmuebles);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
            }

            // Selecting 0 only when the list has rows.
            if (listView != null && listView.getCount() > 0) {
                listView.setSelection(0);
            }
        }
    }

    public List<Inmueble> getInmuebles() {
        if (this.inmuebles == null) {
            this.inmuebles = new ArrayList<Inmueble>();
        }
        return inmuebles;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
