package com.dalleza.tuInmueble.models.google.geocode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One geocode match with its components, formatted text, geometry, place id and type tags.
 */
public class Result {

    @JsonProperty("address_components")
    private Address[] _addressComponents;

    @JsonProperty("formatted_address")
    private String _formattedAddress;

    /**
     * Not defaulted, so it stays null when absent. Check it before reading coordinates.
     */
    @JsonProperty("geometry")
    private Geometry _geometry;

    /**
     * Kept as an opaque string from the response.
     */
    @JsonProperty("place_id")
    private String placeId;

    @JsonProperty("types")
    private String[] _types;

    /**
     * This method returns the list of the fields for an address
     * @return All the address components separated by fields
     */
    public Address[] getAddressComponents() {
        // Null components become a stored empty array, so loops over the result never need a null
        // check.
        if(_addressComponents == null)
            _addressComponents = new Address[]{};

        return _addressComponents;
    }

    /**
     * This method returns the full address separated by commas
     * @return Formatted address
     */
    public String getFormattedAddress() {
        return _formattedAddress;
    }

    /**
     * This method return the geometry object with the coords
     * @return Geometry object for the specified address
     */
    public Geometry getGeometry() {
        return _geometry;
    }

    /**
     * This method return the place id in Google Maps dataset
     * @return Place id
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * This method return all the tags related to the result
     * @return All the types of the result
     */
    public String[] getTypes() {
        // Same empty-array default as the components. The stored array itself is returned.
        if(_types == null)
            _types = new String[]{};

        return _types;
    }

    /**
     * This method sets the list of the fields for an address
     * @param addressComponents All the address components separated by fields
     */
    public void setAddressComponents(Address[] addressComponents) {
        this._addressComponents = addressComponents;
    }

    /**
     * This method sets the full address separated by commas
     * @param formattedAddress Formatted address
     */
    public void setFormattedAddress(String formattedAddress) {
        this._formattedAddress = formattedAddress;
    }

    /**
     * This method sets the Geometry object with the coords
     * @param geometry Geometry object for the specified address
     */
    public void setGeometry(Geometry geometry) {
        this._geometry = geometry;
    }

    /**
     * This method sets the place id in Google Maps dataset
     * @param placeId Place id
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * This method sets the types of the result (tags)
     * @param types All the types of the result
     */
    public void setTypes(String[] types) {
        this._types = types;
    }
}
