package com.dalleza.tuInmueble.models;

/**
 * City of a seller's address, copied from CityDto.
 */
public class City {
    private String _id;
    private String _name;

    public String getName() {
        return _name;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setName(String name) {
        _name = name;
    }
}
