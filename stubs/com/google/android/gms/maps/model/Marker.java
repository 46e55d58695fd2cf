// Stand-in for Google Play services Maps' Marker: a pin that a GoogleMap holds.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    /** The map's side of remove() and showInfoWindow(), as the real Marker's delegate. */
    private final Consumer<Marker> remover;
    private final Consumer<Marker> infoWindowShower;

    public Marker(MarkerOptions options, Consumer<Marker> remover, Consumer<Marker> infoWindowShower) {
        this.position = options.position;
        this.icon = options.icon;
        this.remover = remover;
        this.infoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Not in the real API: the MapView stand-in draws the icon. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        remover.accept(this);
    }

    public void showInfoWindow() {
        infoWindowShower.accept(this);
    }
}
