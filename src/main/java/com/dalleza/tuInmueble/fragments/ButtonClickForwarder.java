package com.dalleza.tuInmueble.fragments;

import android.view.View;

/**
 * Passes each click, together with its fragment, to MapContainerFragment.access$7300.
 */
final class ButtonClickForwarder implements View.OnClickListener {
    private final MapContainerFragment fragment;

    private ButtonClickForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(MapContainerFragment fragment) {
        return new ButtonClickForwarder(fragment);
    }

    @Override
    public void onClick(View view) { MapContainerFragment.access$7300(this.fragment, view); }
}
