/*
 * Request body for a profile edit. Jackson writes each field under the key in its annotation, such
 * as lastName as "last_name". There are only setters, so values leave this object only through
 * serialization.
 */
package com.dalleza.tuInmueble.services.portal.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Profile edit body, filled from the profile form.
 */
public class UserEdit {
    @JsonProperty("name")
    private String name;
    @JsonProperty("last_name")
    private String lastName;
    @JsonProperty("email")
    private String email;
    @JsonProperty("mobile_phone")
    private String mobilePhone;
    @JsonProperty("rut")
    private String rut;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }
}
