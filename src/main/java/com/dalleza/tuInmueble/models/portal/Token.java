package com.dalleza.tuInmueble.models.portal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Token response that is both read from JSON and stored with ORMLite.
 */
public class Token extends BaseModel<String> implements Serializable {

    /**
     * Each constant serves as both the JSON key and the column name, so changing one changes both.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPIRES_IN = "expires_in";
    public static final String SCOPE = "scope";
    public static final String TOKEN_TYPE = "token_type";
    public static final String OWNER_ID = "owner_id";
    public static final String OWNER_TYPE = "owner_type";
    public static final String REFRESH_TOKEN = "refresh_token";

    /**
     * The access token string is the primary key. Each new access token gives a new row instead of
     * replacing the previous one.
     */
    @JsonProperty(ACCESS_TOKEN)
    @DatabaseField(columnName = ACCESS_TOKEN, id = true)
    private String _accessToken;

    /**
     * Primitive int, so a missing expires_in reads as 0. It is kept as received, and no absolute
     * expiry time is computed here.
     */
    @JsonProperty(EXPIRES_IN)
    @DatabaseField(columnName = EXPIRES_IN)
    private int _expiresIn;

    @JsonProperty(SCOPE)
    @DatabaseField(columnName = SCOPE)
    private String _scope;

    @JsonProperty(TOKEN_TYPE)
    @DatabaseField(columnName = TOKEN_TYPE)
    private String _tokenType;

    @JsonProperty(OWNER_ID)
    @DatabaseField(columnName = OWNER_ID)
    private String _ownerID;

    @JsonProperty(OWNER_TYPE)
    @DatabaseField(columnName = OWNER_TYPE)
    private String _ownerType;

    /**
     * Stored next to the access token. This class never changes it on its own.
     */
    @JsonProperty(REFRESH_TOKEN)
    @DatabaseField(columnName = REFRESH_TOKEN)
    private String _refreshToken;

    public Token() {
        super(String.class);
    }

    /**
     * This method returns the obtained access token
     *
     * @return Access token from token
     */
    public String getAccessToken() {
        return _accessToken;
    }

    /**
     * This method returns the expires_in of the token
     *
     * @return Expires in date of the token
     */
    public int getExpiresIn() {
        return _expiresIn;
    }

    /**
     * The BaseModel id is the access token, so setId also replaces the access token value.
     */
    @Override
    public String getId() {
        return getAccessToken();
    }

    /**
     * This method returns the assigned owner id of the token
     *
     * @return Token's owner ID
     */
    public String getOwnerID() {
        return _ownerID;
    }

    /**
     * This method returns the type of owner for the current token
     *
     * @return Type of the owner token
     */
    public String getOwnerType() {
        return _ownerType;
    }

    /**
     * This method return the refresh token obtained in the request
     *
     * @return Refresh token
     */
    public String getRefreshToken() {
        return _refreshToken;
    }

    /**
     * This method return the set of scopes assigned to the access token
     *
     * @return Scope assigned to the access token
     */
    public String getScope() {
        return _scope;
    }

    /**
     * This method returns the type of token given
     *
     * @return Type of token
     */
    public String getTokenType() {
        return _tokenType;
    }

    /**
     * This method set access token obtained from token
     *
     * @param accessToken Access token of the token
     */
    public void setAccessToken(String accessToken) {
        this._accessToken = accessToken;
    }

    /**
     * This method set the expires in obtained from the token
     *
     * @param expiresIn Expires in of the token
     */
    public void setExpiresIn(int expiresIn) {
        this._expiresIn = expiresIn;
    }

    @Override
    public void setId(String value) {
        setAccessToken(value);
    }

    /**
     * This method sets the owner ID of the token
     *
     * @param ownerID Token's owner
     */
    public void setOwnerID(String ownerID) {
        this._ownerID = ownerID;
    }

    /**
     * This method set the token owner type
     *
     * @param ownerType Type of the owner
     */
    public void setOwnerType(String ownerType) {
        this._ownerType = ownerType;
    }

    /**
     * This method set the refresh token of the user
     *
     * @param refreshToken Current refresh token
     */
    public void setRefreshToken(String refreshToken) {
        this._refreshToken = refreshToken;
    }

    /**
     * This method set the current scope of the access token
     *
     * @param scope Scope the token got
     */
    public void setScope(String scope) {
        this._scope = scope;
    }

    /**
     * This method set the current type of token
     *
     * @param tokenType Type of the current token
     */
    public void setTokenType(String tokenType) {
        this._tokenType = tokenType;
    }

}
