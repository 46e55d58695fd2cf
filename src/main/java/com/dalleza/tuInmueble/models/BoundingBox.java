/*
 * Map viewport model with two corner coordinates, a zoom level and a center. Setting either corner
 * recomputes the center as the arithmetic midpoint of both corners, or null while one is missing,
 * so the center follows the corners unless set directly afterwards with setCenter(lat, lon).
 * Jackson skips unknown JSON properties.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Esta es una clase que tiene los Bounding Box que se utilizan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BoundingBox implements Serializable {

    private CoordenadaGeografica _center;
    private CoordenadaGeografica _farRight;
    private CoordenadaGeografica _nearLeft;
    private float _zoom;

    /**
     * El centro se deja automaticamente calculado según la distancia entre el nearLeft y farRight
     */
    private void setBounds() {

        if (_nearLeft != null && _farRight != null) {
            // The midpoint is near plus half the span: near latitude -4 and far latitude 2 give -4
            // + 6/2 = -1.
            double lat = _nearLeft.getLatitud() + ((_farRight.getLatitud() - _nearLeft.getLatitud()) / 2);
            double lon = _nearLeft.getLongitud() + ((_farRight.getLongitud() - _nearLeft.getLongitud()) / 2);
            _center = new CoordenadaGeografica(lat, lon);
        } else _center = null;
    }

    /**
     * El centro se deja automaticamente calculado según la distancia entre el nearLeft y farRight
     */
    private void setCenter() {
        // A missing corner clears the center rather than leaving an outdated one.
        if (_nearLeft != null && _farRight != null) {
            double lat = _nearLeft.getLatitud() + ((_farRight.getLatitud() - _nearLeft.getLatitud()) / 2);
            double lon = _nearLeft.getLongitud() + ((_farRight.getLongitud() - _nearLeft.getLongitud()) / 2);
            _center = new CoordenadaGeografica(lat, lon);
        } else _center = null;
    }

    public CoordenadaGeografica getCenter() {
        return _center;
    }

    public CoordenadaGeografica getFarRight() {
        return _farRight;
    }

    public CoordenadaGeografica getNearLeft() {
        return _nearLeft;
    }

    public float getZoom() {
        return _zoom;
    }

    /**
     * Sets the center directly; the next setFarRight or setNearLeft call replaces it with the
     * computed midpoint.
     */
    public void setCenter(double latitud, double longitud) {
        this._center = new CoordenadaGeografica(latitud, longitud);
    }

    public void setFarRight(CoordenadaGeografica farRight) {
        _farRight = farRight;
        setCenter();
    }

    public void setNearLeft(CoordenadaGeografica nearLeft) {
        _nearLeft = nearLeft;
        setCenter();
    }

    public void setZoom(float zoom) {
        _zoom = zoom;
    }
}
