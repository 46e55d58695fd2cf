package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One name and value pair of a listing's attributes.
 */
public class AttributesElement {
    public String getName(){
        return name;
    }

    public String getValue(){
        return value;
    }

    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private String value;
}
