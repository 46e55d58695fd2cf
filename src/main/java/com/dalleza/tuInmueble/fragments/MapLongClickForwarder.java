package com.dalleza.tuInmueble.fragments;

import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.LatLng;

/**
 * Passes each LatLng, together with its fragment, to MapContainerFragment.access$7000.
 */
final class MapLongClickForwarder implements c.c_2 {
    private final MapContainerFragment fragment;

    private MapLongClickForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static c.c_2 create(MapContainerFragment fragment) {
        return new MapLongClickForwarder(fragment);
    }

    @Override
    public void a(LatLng latLng) { MapContainerFragment.access$7000(this.fragment, latLng); }
}
