package com.dalleza.tuInmueble.fragments;

import android.view.View;
import android.widget.ImageButton;

/**
 * Also carries the ImageButton it was built with, so access$6800 receives that button as well as
 * the clicked view, which need not be the same.
 */
final class ImageButtonClickForwarder implements View.OnClickListener {
    private final ImageButton button;
    private final MapContainerFragment fragment;

    private ImageButtonClickForwarder(MapContainerFragment fragment, ImageButton button) {
        this.fragment = fragment;

        this.button = button;
    }

    public static View.OnClickListener create(MapContainerFragment fragment, ImageButton button) {
        return new ImageButtonClickForwarder(fragment, button);
    }

    @Override
    public void onClick(View view) { MapContainerFragment.access$6800(this.fragment, this.button, view); }
}
