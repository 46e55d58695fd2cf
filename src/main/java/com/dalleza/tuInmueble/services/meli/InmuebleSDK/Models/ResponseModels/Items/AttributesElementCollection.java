/*
 * Jackson model that is itself an AttributesElement and also nests further AttributesElement
 * entries read from the JSON "attributes" key.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AttributesElementCollection extends AttributesElement {
    public AttributesElement[] getAttributesElements(){
        return attributesElements;
    }

    public void setAttributesElements(AttributesElement[] attributesElements){
        this.attributesElements = attributesElements;
    }

    /**
     * Stays null when the "attributes" key is missing from the JSON.
     */
    @JsonProperty("attributes")
    private AttributesElement[] attributesElements;
}
