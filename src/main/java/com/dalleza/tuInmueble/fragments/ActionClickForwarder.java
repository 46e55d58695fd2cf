package com.dalleza.tuInmueble.fragments;

import android.view.View;

/**
 * Passes each click, together with its fragment, to MapContainerFragment.access$7500.
 */
final class ActionClickForwarder implements View.OnClickListener {
    private final MapContainerFragment fragment;

    private ActionClickForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(MapContainerFragment fragment) {
        return new ActionClickForwarder(fragment);
    }

    @Override
    public void onClick(View view) { MapContainerFragment.access$7500(this.fragment, view); }
}
