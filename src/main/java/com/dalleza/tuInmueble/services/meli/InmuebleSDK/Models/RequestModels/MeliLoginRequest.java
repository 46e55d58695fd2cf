package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the site login. The username is what the user typed in the e-mail field.
 */
public class MeliLoginRequest {
    @JsonProperty("username")
    private String username;
    @JsonProperty("password")
    private String password;

    public MeliLoginRequest() {
    }

    public MeliLoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
