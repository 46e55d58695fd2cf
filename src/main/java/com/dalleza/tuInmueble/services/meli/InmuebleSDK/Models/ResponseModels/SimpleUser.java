/*
 * Jackson fills four strings and a nested phone object from the user response, skipping other
 * keys. The class has getters and no setters.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.VerifiedPhone;

/**
 * The current user as /users/me returns it, with only the fields the profile keeps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleUser {
    @JsonProperty("id")
    private String id;

    @JsonProperty("email")
    private String email;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    /**
     * The JSON key is phone, not verified_phone. The field stays null when that key is absent.
     */
    @JsonProperty("phone")
    private VerifiedPhone verifiedPhone;

    public String getId(){ return id; }
    public String getEmail(){ return email; }
    public String getFirstName(){ return firstName; }
    public String getLastName(){ return lastName; }
    public VerifiedPhone getVerifiedPhone(){ return verifiedPhone; }
}
