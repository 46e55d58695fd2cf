package com.dalleza.tuInmueble.models.portal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Body of a token request, carrying grant type, username and password under the JSON names given.
 */
public class loginUser implements Serializable {

    @JsonProperty("grant_type")
    private String _grantType;

    /**
     * Held as a plain String field and included whenever the object is serialized.
     */
    @JsonProperty("password")
    private String _password;

    /**
     * The JSON key is "username" whatever the Java names are; the setter's parameter name does not
     * affect it.
     */
    @JsonProperty("username")
    private String _userName;

    /**
     * This method returns the type of the grant
     * @return Grant type
     */
    public String getGrantType() {
        return _grantType;
    }

    /**
     * This method returns the password to get the token
     * @return Password
     */
    public String getPassword() {
        return _password;
    }

    /**
     * This method return the current username to get the token
     * @return Username
     */
    public String getUserName() {
        return _userName;
    }

    /**
     * This method set the grant type
     * @param grantType Grant type
     */
    public void setGrantType(String grantType) {
        this._grantType = grantType;
    }

    /**
     * This method set the password to get the token
     * @param password Current password
     */
    public void setPassword(String password) {
        this._password = password;
    }

    /**
     * This method set the current username to get the token
     * @param username Current username
     */
    public void setUserName(String username) {
        this._userName = username;
    }
}
