/*
 * Saves a profile, then adds and removes a favourite through FavoritesManager, checking each time
 * whether the loaded favourites map holds the key that UserFavorites.showEquivalentId builds from
 * the user id and the item id.
 */
package com.zalraria.apf.Dao.Ormlite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.models.portal.PortalProfile;
import com.dalleza.tuInmueble.models.portal.UserFavorites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A favourite is written to the database and found there for its user, until removed. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedDaoTest {

    @Test
    public void favouriteIsPersistedAndFoundForItsUser() {
        PortalProfile profile = new PortalProfile();
        // This id is the same user id passed to addFavorite and removeFavorite below.
        profile.setId("42");
        profile.setEmail("ana@example.com");
        SessionManager.saveProfile(profile);

        FavoritesManager.addFavorite("42", "MCO1", false);
        // The map is keyed by the combined user and item id, not by the item id alone.
        assertTrue(FavoritesManager.loadFavoritesMap().containsKey(UserFavorites.showEquivalentId("42", "MCO1")));

        FavoritesManager.removeFavorite("42", "MCO1", false);
        assertFalse(FavoritesManager.loadFavoritesMap().containsKey(UserFavorites.showEquivalentId("42", "MCO1")));
    }
}
