package com.dalleza.tuInmueble.models.google.geocode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Rectangle given by two corner points. Geometry uses it for both bounds and viewport.
 */
public class Bounds {

    /**
     * Either corner stays null when the JSON omits it, so check before reading coordinates.
     */
    @JsonProperty("northeast")
    private Location _northEast;

    @JsonProperty("southwest")
    private Location _southWest;

    /**
     * This method return the northeast point
     * @return Location object with northeast location
     */
    public Location getNorthEast() {
        return _northEast;
    }

    /**
     * This method returns the southwest point
     * @return Location object with southwest location
     */
    public Location getSouthWest() {
        return _southWest;
    }

    /**
     * This method set the northeast point
     * @param northEast Location object with northeast location
     */
    public void setNorthEast(Location northEast) {
        this._northEast = northEast;
    }

    /**
     * This method set the southwest point
     * @param southWest Location object with southwest location
     */
    public void setSouthWest(Location southWest) {
        this._southWest = southWest;
    }
}
