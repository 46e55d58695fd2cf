package com.dalleza.tuInmueble.fragments;

import android.location.Location;

import com.google.android.gms.maps.c;

/**
 * Holds no state, so one shared instance serves every caller. Locations go to the static
 * access$5900 with no fragment attached.
 */
final class LocationChangeListener implements c.e {
    private static final LocationChangeListener instance = new LocationChangeListener();

    private LocationChangeListener() {}

    public static c.e getInstance() {
        return instance;
    }

    @Override
    public void a(Location location) { MapContainerFragment.access$5900(location); }
}
