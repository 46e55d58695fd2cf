// Stand-in for Google Play services Maps' Projection: screen pixels to and from LatLng, in Web Mercator with 256-pixel tiles.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot of the camera and the view's size: as in the real map, the camera target sits in the
 * middle of the area left inside the padding, and that area is the visible region.
 */
public final class Projection {
    static final double TILE_SIZE = 256.0;
    private final double scale;
    private final double targetX;
    private final double targetY;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    Projection(CameraPosition camera, int width, int height, int[] padding) {
        scale = TILE_SIZE * Math.pow(2, camera.zoom);
        targetX = x(camera.target.longitude) * scale;
        targetY = y(camera.target.latitude) * scale;
        left = padding[0];
        top = padding[1];
        right = width - padding[2];
        bottom = height - padding[3];
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = targetX + point.x - (left + right) / 2.0;
        double worldY = targetY + point.y - (top + bottom) / 2.0;
        return new LatLng(latitude(worldY / scale), worldX / scale * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location.longitude) * scale - targetX + (left + right) / 2.0),
                (int) Math.round(y(location.latitude) * scale - targetY + (top + bottom) / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(left, bottom));
        LatLng farRight = fromScreenLocation(new Point(right, top));
        return new VisibleRegion(nearLeft, fromScreenLocation(new Point(right, bottom)), fromScreenLocation(new Point(left, top)), farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    /** The world is a unit square: x grows eastwards from 180 W, y southwards from about 85 N. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
