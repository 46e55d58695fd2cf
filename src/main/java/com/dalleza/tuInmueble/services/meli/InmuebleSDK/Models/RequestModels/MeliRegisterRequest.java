/*
 * Jackson writes the account fields under their snake_case keys, with the IP address nested as
 * ip_address inside context. Getters exist only for the e-mail, the password and the context.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the site register. The context is created with the request, so getContext() is never
 * null.
 */
public class MeliRegisterRequest {
    @JsonProperty("email")
    private String email;
    @JsonProperty("first_name")
    private String firstName;
    @JsonProperty("last_name")
    private String lastName;
    @JsonProperty("password")
    private String password;
    @JsonProperty("country_id")
    private String countryId;
    /**
     * No setter replaces this object, so callers change it in place through getContext().
     */
    @JsonProperty("context")
    private RequestContext context = new RequestContext();

    /**
     * Where the request comes from: the device's IP address.
     */
    public static class RequestContext {
        /**
         * Stays null until setIpAddress runs.
         */
        @JsonProperty("ip_address")
        private String ipAddress;

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * Returns the live object, so a setIpAddress call on it changes the body this request
     * serializes.
     */
    public RequestContext getContext() {
        return context;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
