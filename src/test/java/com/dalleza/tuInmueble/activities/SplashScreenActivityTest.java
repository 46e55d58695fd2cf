/*
 * Drives the splash activity under Robolectric against the stub server and checks where it routes.
 * While the stored configuration asks for the guide it opens the first-user guide, once that flag
 * is cleared it opens the search, and offline it opens nothing. A logged-in start also pulls
 * bookmarks the server holds into the local favourites. setUp and tearDown both clear the session,
 * so no login or token carries into the next test. The helpers isFavorite and bookmarkOnTheServer
 * read the local favourites and write the server's bookmarks directly over HTTP, which lets a test
 * make the two sides disagree.
 */
package com.dalleza.tuInmueble.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dalleza.tuInmueble.datastore.SessionTestHelper;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.TabFirstUserGuide.FirstUserGuideActivity;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.models.Configuration;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import tuinmueble.stubserver.StubServer;

/** The splash opens the guide on a first run and the search once the guide was seen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server must be up before any activity is built, because the splash and the login
        // helper make their REST calls to it.
        StubServer.start();
        MainApplication.clearSession();
    }

    @After
    public void tearDown() {
        MainApplication.clearSession();
    }

    @Test
    public void routesToTheGuideOnAFirstRunAndToTheSearchOnceItWasSeen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // setup() runs create, start and resume, so the splash has made its routing decision;
        // started() then waits for the resulting intent.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(FirstUserGuideActivity.class.getName(), SessionTestHelper.started().getComponent().getClassName());

        // The guide is marked as seen by rewriting the stored configuration, the same flag the
        // guide clears when a country is chosen.
        Configuration seen = MainApplication.loadConfiguration();
        seen.setShowUserGuide(false);
        MainApplication.saveConfiguration(seen);
        // A site is set before the second start so the test can check that the splash keeps an
        // earlier country instead of resetting it.
        InmuebleService.setSite("MCO");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(BusquedaActivity.class.getName(), SessionTestHelper.started().getComponent().getClassName());
        // The country chosen earlier stays.
        assertEquals("MCO", MainApplication.getCurrentCountry());
        // Both the getter and the static field are checked, since code may read either one.
        assertEquals("MCO", MainApplication.currentCountry);
    }

    @Test
    public void offlineTheGuideIsNotOpenedAndTheUserIsTold() throws Exception {
        // With no active network the splash's connectivity check fails before any routing happens.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Once by the splash, once by the launcher that refuses the guide.
        SessionTestHelper.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mensaje_sin_internet),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_center_text)).getText().toString());
        // Neither the guide nor the search was started from the application context.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLoggedInStartSyncsTheBookmarksFromTheServer() throws Exception {
        SessionTestHelper.login("carlos@example.com", "clave123");
        // login already waits for local favourites to match the server; this confirms the user's
        // existing bookmark is present before the server gets a new one.
        SessionTestHelper.await(() -> isFavorite("MLV400000001"));
        // A bookmark made on another device: only the server knows it.
        bookmarkOnTheServer("POST", "");
        // The finally block deletes the added bookmark so the server's state returns to its start,
        // even when the await below fails.
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            // Consuming the started intent shows the splash finished routing; the sync is then
            // awaited on its own.
            SessionTestHelper.started();
            SessionTestHelper.await(() -> isFavorite("MLV400000002"));
        } finally {
            bookmarkOnTheServer("DELETE", "/MLV400000002");
        }
    }

    /**
     * Linear scan of the current favourites by their idMeli; an empty list gives false.
     */
    private static boolean isFavorite(String id) {
        for (Inmueble inmueble : FavoritesManager.getFavorites())
            if (id.equals(inmueble.getIdMeli()))
                return true;
        return false;
    }

    private static void bookmarkOnTheServer(String method, String path) throws Exception {
        // The path is appended to the collection URL: "" addresses the bookmark list,
        // "/MLV400000002" one bookmark.
        HttpURLConnection connection = (HttpURLConnection) new URL(InmuebleService.getApiBaseUrl() + "/users/me/bookmarks" + path).openConnection();
        connection.setRequestMethod(method);
        // Needs a prior login, because after clearSession readToken returns null and this line
        // would throw.
        connection.setRequestProperty("Authorization", "Bearer " + TokenManager.readToken().getAccessToken());
        if (method.equals("POST")) {
            // setDoOutput must come before getOutputStream, or the body can't be written;
            // getResponseCode below sends the request.
            connection.setDoOutput(true);
            connection.getOutputStream().write("{\"item_id\":\"MLV400000002\"}".getBytes("UTF-8"));
        }
        // Any status under 300 passes; redirects and errors fail the test.
        assertTrue(connection.getResponseCode() < 300);
    }
}
