package com.dalleza.tuInmueble.models.google.geocode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Single component of a geocode result, read from JSON by Jackson through the annotated fields.
 */
public class Address {

    @JsonProperty("long_name")
    private String _longName;

    @JsonProperty("short_name")
    private String _shortName;

    @JsonProperty("types")
    private String[] _types;

    /**
     * This method return the full text of the result
     * @return Full text of the address
     */
    public String getLongName() {
        return _longName;
    }

    /**
     * This method return the short text of the result
     * @return Short text of the address
     */
    public String getShortName() {
        return _shortName;
    }

    /**
     * This method return all the tags related to the result
     * @return All the types of the result
     */
    public String[] getTypes() {
        // Never returns null. A missing types array is replaced once by an empty array and kept,
        // so callers can loop without a check.
        if(_types == null)
            _types = new String[]{};

        // The stored array itself is returned, so changes made by a caller show up here.
        return _types;
    }

    /**
     * This method set the full text of the result
     * @param longName Full text of the result
     */
    public void setLongName(String longName) {
        this._longName = longName;
    }

    /**
     * This method set the short text of the result
     * @param shortName Short text of the result
     */
    public void setShortName(String shortName) {
        this._shortName = shortName;
    }

    /**
     * This method set the types of the result
     * @param types All the types of the result
     */
    public void setTypes(String[] types) {
        this._types = types;
    }

}
