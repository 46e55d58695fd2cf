/*
 * Robolectric tests for the favourites screen, run against a stub server that is stopped and
 * restarted before each test, with the session cleared and the site set to "MCO". Each test logs
 * in through the session helper before opening the screen; only the drawer test starts as a guest,
 * to check the redirect to the login screen. openFavourites waits until the total row is visible
 * before any assertion. The tests then compare the list adapter, the total text and the sorted
 * local favourite ids with the server's bookmark ids for "100001".
 */
package com.dalleza.tuInmueble.activities.Login;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.await;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.BusquedaActivity;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tuinmueble.stubserver.StubServer;

/** View favourites: from the drawer, from the server or offline from the local list. */
@RunWith(RobolectricTestRunner.class)
public class FavoritosActivityTest {

    @Before
    public void setUp() throws Exception {
        // Stop before start, so each test in this class begins with a freshly started stub server;
        // the other test classes here only start it.
        StubServer.stop();
        StubServer.start();
        MainApplication.clearSession();
        // The site is fixed because the favourite ids used below all carry the "MCO" prefix.
        InmuebleService.setSite("MCO");
    }

    private static FavoritosActivity openFavourites() throws InterruptedException {
        final FavoritosActivity activity = Robolectric.buildActivity(FavoritosActivity.class).setup().get();
        // await polls until the condition holds, and the visible total row is the point at which
        // the count text below has been filled in.
        await(() -> activity.findViewById(R.id.favoritos_layout_total_registros).isShown());
        return activity;
    }

    private static String total(FavoritosActivity activity) {
        return ((TextView) activity.findViewById(R.id.favoritos_txt_total_registros)).getText().toString();
    }

    /**
     * Ids are sorted so that an equals check against the server's bookmark ids does not depend on
     * the order of the local list.
     */
    private static List<String> localIds() {
        List<String> ids = new ArrayList<>();
        for (Inmueble inmueble : FavoritesManager.getFavorites())
            ids.add(inmueble.getIdMeli());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void viewAndRemoveFavouritesFromTheDrawer() throws Exception {
        // As a guest, the drawer's favourites row leads to LoginActivity; after logging in, the
        // same row starts FavoritosActivity.
        BusquedaActivity search = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        search.findViewById(R.id.drawer_layout_lyt_favoritos).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        login("ana@example.com", "tuinmueble");
        search.findViewById(R.id.drawer_layout_lyt_favoritos).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FavoritosActivity.class.getName(), next.getComponent().getClassName());
        final FavoritosActivity activity = openFavourites();
        final ListView list = (ListView) activity.findViewById(R.id.favoritos_list);
        // This account starts with two server bookmarks, so the count text uses the plural form.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2 favoritos guardados", total(activity));

        // Tapping the heart on the first row removes that favourite; the count drops to one and
        // the text switches to the singular form.
        list.getChildAt(0).findViewById(R.id.viewpager_ficha_btn_favorito).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("1 favorito guardado", total(activity));
        // The removal reaches the server and the local list asynchronously, so both are awaited at
        // one id before they are compared.
        await(() -> StubServer.bookmarkIds("100001").size() == 1 && localIds().size() == 1);
        assertEquals(StubServer.bookmarkIds("100001"), localIds());
    }

    @Test
    public void theServerListReplacesTheLocalOne() throws Exception {
        login("ana@example.com", "tuinmueble");
        // The local list is made to differ from the server's, with one id removed and another
        // added, so the screen's reload has something to replace.
        FavoritesManager.removeFavorite("100001", "MCO400000009", false);
        FavoritesManager.addFavorite("100001", "MCO400000001", false);
        FavoritosActivity activity = openFavourites();
        assertEquals("2 favoritos guardados", total(activity));
        // Once loaded, the local ids become exactly the server's ids, not a merge with the stale
        // local entries.
        await(() -> localIds().equals(StubServer.bookmarkIds("100001")));
        // Each keeps its place, west of Greenwich: Chapinero's and Usaquén's.
        for (Inmueble inmueble : FavoritesManager.getFavorites())
            assertEquals(-74.03, inmueble.getLongitud(), 0.04);
        // Every visible row must show the filled heart drawable, because each item came from the
        // bookmarks.
        ListView list = (ListView) activity.findViewById(R.id.favoritos_list);
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals(R.drawable.ic_favorito_lleno, shadowOf(list.getChildAt(i)
                    .findViewById(R.id.viewpager_ficha_btn_favorito).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aListShownAgainIsMarkedFromTheLocalFavourites() throws Exception {
        login("ana@example.com", "tuinmueble");
        FavoritosActivity activity = openFavourites();
        List<Inmueble> local = FavoritesManager.getFavorites();
        // Showing the local list again must mark every item as bookmarked, with the adapter count
        // matching the list size.
        activity.showItems(local);
        ListView list = (ListView) activity.findViewById(R.id.favoritos_list);
        assertEquals(local.size(), list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            assertEquals(true, ((Inmueble) list.getAdapter().getItem(i)).getIsBookmarked());
    }

    @Test
    public void offlineShowsTheLocalList() throws Exception {
        login("carlos@example.com", "clave123");
        // Removing the active network info makes the device look offline, so the screen falls back
        // to the local list, which holds one favourite for this account.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        FavoritosActivity activity = openFavourites();
        assertEquals(1, ((ListView) activity.findViewById(R.id.favoritos_list)).getAdapter().getCount());
        assertEquals("1 favorito guardado", total(activity));
    }
}
