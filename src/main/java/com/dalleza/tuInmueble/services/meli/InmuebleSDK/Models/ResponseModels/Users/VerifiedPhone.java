package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's phone; only the number is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifiedPhone {
    @JsonProperty("number")
    private String number;

    public String getNumber(){ return number; }
}
