package com.dalleza.tuInmueble.models.google.geocode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Latitude and longitude pair read from the "lat" and "lng" keys.
 */
public class Location {

    /**
     * Primitive doubles: when a key is missing, the value stays 0.0, which cannot be told apart
     * from a real zero coordinate.
     */
    @JsonProperty("lat")
    private double _latitude;

    @JsonProperty("lng")
    private double _longitude;

    /**
     * This method returns the latitude of the location
     * @return Latitude of the location
     */
    public double getLatitude() {
        return _latitude;
    }

    /**
     * This method returns the longitude of the location
     * @return Longitude of the location
     */
    public double getLongitude() {
        return _longitude;
    }

    /**
     * This method set the latitude coord
     * @param latitude Latitude coord
     */
    public void setLatitude(double latitude) {
        this._latitude = latitude;
    }

    /**
     * This method set the longitude coord
     * @param longitude Longitude coord
     */
    public void setLongitude(double longitude) {
        this._longitude = longitude;
    }

}
