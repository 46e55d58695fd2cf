package com.dalleza.tuInmueble.fragments;

import android.view.View;

/**
 * Passes each click, together with its fragment, to MapContainerFragment.access$7700.
 */
final class ImageClickForwarder implements View.OnClickListener {
    private final MapContainerFragment fragment;

    private ImageClickForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(MapContainerFragment fragment) {
        return new ImageClickForwarder(fragment);
    }

    @Override
    public void onClick(View view) { MapContainerFragment.access$7700(this.fragment, view); }
}
