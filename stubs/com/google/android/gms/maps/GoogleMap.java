// Stand-in for Google Play services Maps' GoogleMap: camera, markers, lines, settings and listeners of a MapView; it draws the markers, no tiles.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2.0f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** Left, top, right and bottom, in pixels. */
    private final int[] padding = new int[4];
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The zoom is kept within 2 to 21, as on the real map. Like the real one, the camera-change
     * listener hears of the move later, on the main looper.
     */
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.move.apply(camera);
        camera = CameraPosition.fromLatLngZoom(moved.target, Math.max(2.0f, Math.min(21.0f, moved.zoom)));
        view.requestLayout();
        view.invalidate();
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
            }
        });
    }

    /**
     * Only markers are drawn, so there is nothing to animate: the camera moves at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::removeMarker, this::showInfoWindow);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.setInfoWindow(null, null);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.requestLayout();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * A tap on the MapView: the topmost marker whose icon box (MapView.markerSize() wide and high,
     * standing on the marker's point) holds the tap goes to the marker-click listener; otherwise
     * the open info window closes and the point goes to the map-click listener.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float size = view.markerSize();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(x - point.x) <= size / 2 && y <= point.y && y >= point.y - size) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        view.setInfoWindow(null, null);
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** Draws each marker's icon standing on its point, the icon box MapView.markerSize() wide and high. */
    void drawMarkers(Canvas canvas) {
        Projection projection = getProjection();
        int size = (int) view.markerSize();
        for (Marker marker : markers) {
            if (marker.getIcon() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            Drawable icon = view.getResources().getDrawable(marker.getIcon().resourceId, null);
            icon.setBounds(point.x - size / 2, point.y - size, point.x + size / 2, point.y);
            icon.draw(canvas);
        }
    }

    private void removeMarker(Marker marker) {
        markers.remove(marker);
        if (view.infoMarker == marker) {
            view.setInfoWindow(null, null);
        }
    }

    /**
     * The adapter's window, or else its contents, stands over the marker. Markers here have no
     * title, so without an adapter there is no window, as on the real map.
     */
    private void showInfoWindow(Marker marker) {
        if (infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            view.setInfoWindow(window != null ? window : infoWindowAdapter.getInfoContents(marker), marker);
        }
    }
}
