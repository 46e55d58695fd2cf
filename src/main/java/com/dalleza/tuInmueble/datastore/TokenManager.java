/*
 * Stores and reads login tokens in two preference files reached through MainApplication: the
 * ValSys file and the portalprefs file. readToken takes every field from ValSys when it holds an
 * access token and otherwise from portalprefs. storeToken writes only to ValSys, and
 * storeOwnerToken picks the file by owner type. hasValidToken combines a stored token with
 * SessionManager's login state.
 */
package com.dalleza.tuInmueble.datastore;

import android.util.Log;

import com.zalraria.functions.Encryption.ObscuredSharedPreferences;
import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.models.portal.Token;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;

public class TokenManager {

    /**
     * Fields come from one file, never a mix: whether ValSys has access_token decides which.
     * Missing strings read as empty and a missing expiry as 0. The result is null whenever the
     * chosen access token is blank, so a returned token always carries one.
     */
    public static MeliToken readToken() {
        MeliToken meliToken = new MeliToken();
        if (MainApplication.getSecurePreferences().contains("access_token")) {
            Log.e("Token", "We Have Token");
            meliToken.setUserId(MainApplication.getSecurePreferences().getString("user_id", ""));
            meliToken.setAccessToken(MainApplication.getSecurePreferences().getString("access_token", ""));
            meliToken.setRefreshToken(MainApplication.getSecurePreferences().getString("refresh_token", ""));
            meliToken.setScope(MainApplication.getSecurePreferences().getString("scope", ""));
            meliToken.setExpiresIn(MainApplication.getSecurePreferences().getInt("expires_in", 0));
        } else {
            Log.e("Token", "We do not have Token");
            meliToken.setUserId(MainApplication.getPortalPreferences().getString("user_id", ""));
            meliToken.setAccessToken(MainApplication.getPortalPreferences().getString("access_token", ""));
            meliToken.setRefreshToken(MainApplication.getPortalPreferences().getString("refresh_token", ""));
            meliToken.setScope(MainApplication.getPortalPreferences().getString("scope", ""));
            meliToken.setExpiresIn(MainApplication.getPortalPreferences().getInt("expires_in", 0));
        }
        if (TextFunctions.isBlankOrNull(meliToken.getAccessToken())) {
            return null;
        }
        return meliToken;
    }

    /**
     * Owner type "application", in any letter case, goes to ValSys, and any other type goes to
     * portalprefs. Blank strings are skipped, so earlier stored values stay, while expires_in is
     * written every time.
     */
    public static boolean storeOwnerToken(Token token) {
        ObscuredSharedPreferences.Editor editor;
        if (!token.getOwnerType().equalsIgnoreCase("application")) {
            editor = MainApplication.getPortalPreferences().edit();
        } else {
            editor = MainApplication.getSecurePreferences().edit();
        }
        if (!TextFunctions.isBlankOrNull(token.getOwnerType())) {
            editor.putString("owner_type", token.getOwnerType());
        }
        if (!TextFunctions.isBlankOrNull(token.getAccessToken())) {
            editor.putString("access_token", token.getAccessToken());
        }
        if (!TextFunctions.isBlankOrNull(token.getOwnerID())) {
            editor.putString("owner_id", token.getOwnerID());
        }
        if (!TextFunctions.isBlankOrNull(token.getScope())) {
            editor.putString("scope", token.getScope());
        }
        editor.putInt("expires_in", token.getExpiresIn());
        editor.commit();
        return false;
    }

    /**
     * Blank fields are skipped, so a token without a refresh token keeps the one stored before;
     * expires_in is written on every call.
     */
    public static boolean storeToken(MeliToken meliToken) {

        ObscuredSharedPreferences.Editor editor = MainApplication.getSecurePreferences().edit();
        if (!TextFunctions.isBlankOrNull(meliToken.getAccessToken())) {
            editor.putString("access_token", meliToken.getAccessToken());
        }

        if (!TextFunctions.isBlankOrNull(meliToken.getRefreshToken())) {
            editor.putString("refresh_token", meliToken.getRefreshToken());
        }
        if (!TextFunctions.isBlankOrNull(meliToken.getScope())) {
            editor.putString("scope", meliToken.getScope());
        }
        if (!TextFunctions.isBlankOrNull(meliToken.getUserId())) {
            editor.putString("user_id", meliToken.getUserId());
        }
        if (!TextFunctions.isBlankOrNull(meliToken.getTokenType())) {
            editor.putString("token_type", meliToken.getTokenType());
        }
        editor.putInt("expires_in", meliToken.getExpiresIn());
        editor.commit();
        return false;
    }

    public static void clearTokens() {
        // The user's token goes from the secure preferences, then the portal preferences are
        // wiped completely.
        MainApplication.getSecurePreferences().edit().clear().commit();
        MainApplication.getPortalPreferences().edit().clear().commit();
        if (MainApplication.getSecurePreferences().contains("access_token")) {
            Token ownerToken = new Token();
            ownerToken.setOwnerType(MainApplication.getSecurePreferences().getString("owner_type", ""));
            ownerToken.setAccessToken(MainApplication.getSecurePreferences().getString("access_token", ""));
            ownerToken.setOwnerID(MainApplication.getSecurePreferences().getString("owner_id", ""));
            ownerToken.setScope(MainApplication.getSecurePreferences().getString("scope", ""));
            ownerToken.setExpiresIn(MainApplication.getSecurePreferences().getInt("expires_in", 0));
            storeOwnerToken(ownerToken);
        }
    }

    /**
     * True only when readToken finds a non-blank access token and SessionManager reports a login;
     * readToken runs twice, rereading the preferences each time.
     */
    public static boolean hasValidToken() {
        boolean logged = false;
        if (readToken() != null) {
            if (!TextFunctions.isBlankOrNull(readToken().getAccessToken())) {
                logged = SessionManager.isLoggedIn();
            }
        }
        return logged;
    }
}
