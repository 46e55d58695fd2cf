/*
 * Stores a MeliToken through TokenManager and reads it back, checking that each field survives the
 * round trip. It then reads the raw "access_token" entry from the "ValSys" preferences to check
 * that the value is neither missing nor stored as plain text.
 */
package com.zalraria.functions.Encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token is kept obscured in the preferences and read back as it was stored. */
@RunWith(RobolectricTestRunner.class)
public class ObscuredSharedPreferencesTest {

    @Test
    public void tokenIsStoredObscuredAndReadBack() {
        MeliToken token = new MeliToken();
        token.setAccessToken("APP_USR-123");
        token.setRefreshToken("TG-456");
        token.setUserId("42");
        // The expiry in seconds must come back as the same number, not only the strings.
        token.setExpiresIn(21600);
        TokenManager.storeToken(token);

        MeliToken read = TokenManager.readToken();
        assertEquals("APP_USR-123", read.getAccessToken());
        assertEquals("TG-456", read.getRefreshToken());
        assertEquals("42", read.getUserId());
        assertEquals(21600, read.getExpiresIn());
        // Reads the preferences directly, bypassing TokenManager, to see the value as it is
        // actually stored.
        String stored = MainApplication.getInstance().getSharedPreferences("ValSys", Context.MODE_PRIVATE).getString("access_token", "");
        // Passes only if something was stored and the raw value does not contain the access token.
        assertFalse(stored.isEmpty() || stored.contains("APP_USR-123"));
    }
}
