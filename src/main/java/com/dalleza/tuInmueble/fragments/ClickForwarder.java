package com.dalleza.tuInmueble.fragments;

import android.view.View;

/**
 * Passes each click, together with the fragment it was built for, to
 * MapContainerFragment.access$6700.
 */
final class ClickForwarder implements View.OnClickListener {
    private final MapContainerFragment fragment;

    private ClickForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(MapContainerFragment fragment) {
        return new ClickForwarder(fragment);
    }

    @Override
    public void onClick(View view) { MapContainerFragment.access$6700(this.fragment, view); }
}
