// Stand-in for Google Play services Maps' MapView: a plain FrameLayout that holds a GoogleMap, draws its markers, shows its info window and passes taps to it; no tiles are drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final String CAMERA_KEY = "MapView.camera";
    private GoogleMap map;
    private View infoWindow;
    Marker infoMarker;
    private float downX;
    private float downY;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
        setWillNotDraw(false);
    }

    /** The markers' icons, under the info window. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (map != null) {
            map.drawMarkers(canvas);
        }
    }

    /**
     * Makes the map, with the camera that onSaveInstanceState kept, if any.
     */
    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(CAMERA_KEY) : null;
        if (camera != null) {
            map.camera = CameraPosition.fromLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(CAMERA_KEY, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    /** Nothing to start, stop or free (no tiles are loaded or drawn) beyond a pending callback. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** A map not yet handed to getMapAsync's callback is handed to it no more. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    /**
     * As on the real MapView, the callback gets the map on the main looper, after this call.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }

    /**
     * A touch that ends near where it began is a tap on the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && map != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            map.onTap(event.getX(), event.getY());
        }
        return true;
    }

    /** The box a marker's icon takes: 48dp, a touch target. */
    float markerSize() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    void setInfoWindow(View window, Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        infoMarker = marker;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The info window stands centred over its marker's icon, and follows the camera.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            Point point = map.getProjection().toScreenLocation(infoMarker.getPosition());
            int x = point.x - infoWindow.getMeasuredWidth() / 2;
            int y = point.y - (int) markerSize() - infoWindow.getMeasuredHeight();
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }
}
