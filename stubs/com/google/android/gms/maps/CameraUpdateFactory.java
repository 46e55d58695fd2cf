// Stand-in for Google Play services Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each update is a function of the camera it moves, run by GoogleMap.moveCamera, so newLatLng and
 * zoomTo keep that camera's zoom or target.
 */
public final class CameraUpdateFactory {

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(camera -> CameraPosition.fromLatLngZoom(latLng, camera.zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(camera -> CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(camera -> CameraPosition.fromLatLngZoom(camera.target, zoom));
    }

    /**
     * The middle of the box in the Mercator plane, at the largest zoom that fits the box into
     * width x height less padding on every side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate(camera -> {
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0;
            }
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double zoom = Math.min(Math.log((width - 2 * padding) / (Projection.TILE_SIZE * (east - west))),
                    Math.log((height - 2 * padding) / (Projection.TILE_SIZE * (south - north)))) / Math.log(2);
            return CameraPosition.fromLatLngZoom(new LatLng(Projection.latitude((north + south) / 2), (west + east) / 2 * 360.0 - 180.0), (float) zoom);
        });
    }
}
