/*
 * Logs in two users in turn against a freshly started stub server. It checks that
 * FavoritesManager.isFavorite answers for the given user id and that clearing the session leaves
 * the guest with no favourites. The second user's list must hold only their own bookmark.
 */
package com.dalleza.tuInmueble.datastore;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalleza.tuInmueble.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tuinmueble.stubserver.StubServer;

/** Favourites are kept per user: one user's favourites are not another's, and a guest has none. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesManagerTest {

    @Test
    public void favouriteStateIsKeptPerUser() throws Exception {
        // Stopping and restarting gives the server its starting bookmarks, whatever earlier tests
        // added or removed.
        StubServer.stop();
        StubServer.start();
        MainApplication.clearSession();
        login("ana@example.com", "tuinmueble");
        assertTrue(FavoritesManager.isFavorite("MCO400000004", SessionManager.getUser().getId()));
        assertFalse(FavoritesManager.isFavorite("MLV400000001", SessionManager.getUser().getId()));

        MainApplication.clearSession();
        // After clearSession the guest's id no longer matches the first user's favourite.
        assertFalse(FavoritesManager.isFavorite("MCO400000004", SessionManager.getUser().getId()));

        login("carlos@example.com", "clave123");
        assertTrue(FavoritesManager.isFavorite("MLV400000001", SessionManager.getUser().getId()));
        assertFalse(FavoritesManager.isFavorite("MCO400000004", SessionManager.getUser().getId()));
        // Exactly one entry, so nothing from the first user was merged into the second user's
        // list.
        assertEquals(1, FavoritesManager.getFavorites().size());
        assertEquals("MLV400000001", FavoritesManager.getFavorites().get(0).getIdMeli());
    }
}
