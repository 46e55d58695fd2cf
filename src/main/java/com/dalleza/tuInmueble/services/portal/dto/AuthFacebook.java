package com.dalleza.tuInmueble.services.portal.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Facebook sign-in body: the access token the social provider granted.
 */
public class AuthFacebook {
    @JsonProperty("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
