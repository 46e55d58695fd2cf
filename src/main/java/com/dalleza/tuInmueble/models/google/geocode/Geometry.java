package com.dalleza.tuInmueble.models.google.geocode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Geometry part of a geocode result: a central point, an optional area and a viewport.
 */
public class Geometry {

    @JsonProperty("bounds")
    private Bounds _bounds;

    @JsonProperty("location")
    private Location _location;

    /**
     * Kept as the raw string from the response; it is not mapped to any constant here.
     */
    @JsonProperty("location_type")
    private String _locationType;

    /**
     * Reuses the Bounds type, so viewport and bounds share the same northeast and southwest shape.
     */
    @JsonProperty("viewport")
    private Bounds _viewport;

    /**
     * This method return the bounds of the location
     * @return Bounds for the location
     */
    public Bounds getBounds() {
        // Unlike the array getters in this package, these getters return null when the field was
        // absent.
        return _bounds;
    }

    /**
     * This method return the central location
     * @return Location of the central point
     */
    public Location getLocation() {
        return _location;
    }

    /**
     * This method returns the location type
     * @return Type of the location
     */
    public String getLocationType() {
        return _locationType;
    }

    /**
     * This method returns the viewport for the central location
     * @return Viewport for the central point
     */
    public Bounds getViewport() {
        return _viewport;
    }

    /**
     * This method set the bounds for the geometry point
     * @param bounds Bounds for the geometry point
     */
    public void setBounds(Bounds bounds) {
        this._bounds = bounds;
    }

    /**
     * This method set the central location point
     * @param location Central point location point
     */
    public void setLocation(Location location) {
        this._location = location;
    }

    /**
     * This method set the location type
     * @param locationType Type of the location
     */
    public void setLocationType(String locationType) {
        this._locationType = locationType;
    }

    /**
     * This method set the viewport of the geometry
     * @param viewport Viewport of the geometry
     */
    public void setViewport(Bounds viewport) {
        this._viewport = viewport;
    }

}
