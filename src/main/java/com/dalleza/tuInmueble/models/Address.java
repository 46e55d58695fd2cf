/*
 * Address model holding a free-text line plus City and State objects, alongside public string key
 * constants; setters store the given references as they are, with no checks.
 */
package com.dalleza.tuInmueble.models;

public class Address {
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String ADDRESS_LINE = "addressline";

    /**
     * All three stay null until their setter runs.
     */
    private String _addressLine;
    private City _city;
    private State _state;

    public String getAddressLine() {
        return _addressLine;
    }

    public City getCity() {
        return _city;
    }

    public State getState() {
        return _state;
    }

    public void setAddressLine(String addressLine) {
        _addressLine = addressLine;
    }

    public void setCity(City city) {
        _city = city;
    }

    public void setState(State state) {
        _state = state;
    }
}
