/*
 * Stores a token, then a renewed one that has only an access token. It checks that the stored
 * token merges the two, taking the new access token and the earlier refresh token. clearSession
 * then removes it, so readToken returns null.
 */
package com.dalleza.tuInmueble.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's token as login stores it and log-out clears it. */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Test
    public void tokenStoredThenClearedOnLogOut() {
        MeliToken token = new MeliToken();
        token.setAccessToken("APP_USR-1");
        token.setRefreshToken("TG-1");
        TokenManager.storeToken(token);
        // A later token with blank fields keeps the earlier values.
        MeliToken renewed = new MeliToken();
        renewed.setAccessToken("APP_USR-2");
        // The renewed token leaves its refresh token unset.
        TokenManager.storeToken(renewed);

        MeliToken stored = TokenManager.readToken();
        assertEquals("APP_USR-2", stored.getAccessToken());
        // The earlier refresh token survives, so a renewal that carries none leaves the previous
        // one in place.
        assertEquals("TG-1", stored.getRefreshToken());

        MainApplication.clearSession();
        assertNull(TokenManager.readToken());
    }
}
