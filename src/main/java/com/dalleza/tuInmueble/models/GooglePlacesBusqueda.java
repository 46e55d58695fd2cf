/*
 * Mutable set of place-search query parameters: input text, languaje, radius, offset, location,
 * types and a list of components. getComponents creates an empty ArrayList when none is set, so
 * callers can add to it directly.
 */
package com.dalleza.tuInmueble.models;

import java.util.ArrayList;
import java.util.List;

public class GooglePlacesBusqueda {

    private String input;
    private String languaje;
    private double radius;
    private int offset;
    private String location;
    private List<String> components;
    private String types;

    public List<String> getComponents() {
        // The returned list is the stored one, so additions stay in this object. A list passed to
        // setComponents is shared, not copied, and setting null brings back a fresh empty list on
        // the next get.
        if (this.components == null) {
            this.components = new ArrayList<>();
        }
        return components;
    }

    public String getInput() {
        return input;
    }

    public String getLanguaje() {
        return languaje;
    }

    public String getLocation() {
        return location;
    }

    public int getOffset() {
        return offset;
    }

    public double getRadius() {
        return radius;
    }

    public String getTypes() {
        return types;
    }

    public void setComponents(List<String> components) {
        this.components = components;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setLanguaje(String languaje) {
        this.languaje = languaje;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
