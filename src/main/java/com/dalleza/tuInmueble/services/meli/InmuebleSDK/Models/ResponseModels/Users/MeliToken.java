/*
 * Jackson maps the six snake_case keys of the login response onto fields, each with a getter. Five
 * fields also have setters; tokenType does not, so it gets a value only through deserialization.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Token returned by the site login; TokenManager stores its fields under the same keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeliToken {
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("token_type")
    private String tokenType;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    @JsonProperty("expires_in")
    private int expiresIn;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("user_id")
    private String userId;
    /**
     * Null when the response carries no refresh_token key.
     */
    @JsonProperty("refresh_token")
    private String refreshToken;

    public String getAccessToken() { return accessToken; }
    /**
     * A relative count. The token stores no time of issue, so this value alone gives no absolute
     * expiry.
     */
    public int getExpiresIn() { return expiresIn; }
    public String getRefreshToken() { return refreshToken; }
    public String getScope() { return scope; }
    public String getTokenType() { return tokenType; }
    public String getUserId() { return userId; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    /**
     * Takes any int; nothing here checks for zero or negative values.
     */
    public void setExpiresIn(int expiresIn) { this.expiresIn = expiresIn; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
    public void setScope(String scope) { this.scope = scope; }
    public void setUserId(String userId) { this.userId = userId; }
}
