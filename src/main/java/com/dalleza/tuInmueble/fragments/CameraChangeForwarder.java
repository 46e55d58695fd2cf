package com.dalleza.tuInmueble.fragments;

import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Passes every CameraPosition it receives through c.b, together with its fragment, to
 * MapContainerFragment.access$6900.
 */
final class CameraChangeForwarder implements c.b {
    private final MapContainerFragment fragment;

    private CameraChangeForwarder(MapContainerFragment fragment) { this.fragment = fragment; }

    public static c.b create(MapContainerFragment fragment) {
        return new CameraChangeForwarder(fragment);
    }

    @Override
    public void a(CameraPosition position) { MapContainerFragment.access$6900(this.fragment, position); }
}
