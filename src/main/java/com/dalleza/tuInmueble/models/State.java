package com.dalleza.tuInmueble.models;

/**
 * State of a seller's address, copied from StateDto.
 */
public class State {
    private String _id;
    private String _name;

    public void setId(String id) {
        _id = id;
    }

    public void setName(String name) {
        _name = name;
    }
}
