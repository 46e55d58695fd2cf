package com.dalleza.tuInmueble.fragments;

import com.google.android.gms.maps.c;

/**
 * Returns the boolean from MapContainerFragment.access$7100 unchanged for each marker it receives.
 */
final class MarkerClickForwarder implements c.d {
    private final MapContainerFragment fragment;

    private MarkerClickForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static c.d create(MapContainerFragment fragment) {
        return new MarkerClickForwarder(fragment);
    }

    @Override
    public boolean a(com.google.android.gms.maps.model.c marker) { return MapContainerFragment.access$7100(this.fragment, marker); }
}
