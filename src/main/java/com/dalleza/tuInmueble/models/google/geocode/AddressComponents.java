package com.dalleza.tuInmueble.models.google.geocode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wrapper that holds only the address_components list of a geocode payload.
 */
public class AddressComponents {

    @JsonProperty("address_components")
    private Address[] _addressComponents;

    /**
     * This method return the list of the fields for an address
     * @return All the address components separated by fields
     */
    public Address[] getAddressComponents() {
        // A missing list becomes an empty array that is stored, so this getter never returns null.
        if(_addressComponents == null)
            _addressComponents = new Address[]{};

        return _addressComponents;
    }

    /**
     * This method sets the list of the fields for an address
     * @param addressComponents All the address components separated by fields
     */
    public void setAddressComponents(Address[] addressComponents) {
        this._addressComponents = addressComponents;
    }

}
