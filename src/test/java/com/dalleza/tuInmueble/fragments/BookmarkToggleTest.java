/*
 * Opens the search activity for site MCO with a stored zoom of 15 against a freshly started stub
 * server. It taps one item's map pin to show its card and toggles that item's bookmark. A guest is
 * sent to login with the item id, a logged-in user adds the bookmark from the card and removes it
 * from the first list row, and an offline tap changes nothing. After each toggle the button's
 * background is asserted at once, while the server's bookmark ids, the local favourites of user
 * 100001 and the toast text are awaited.
 */
package com.dalleza.tuInmueble.fragments;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.await;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.storeZoom;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.icon;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.lastToast;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.BusquedaActivity;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import tuinmueble.stubserver.StubServer;

/** Add or remove a favourite, from the map card and from a list row of the search screen. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkToggleTest {

    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        StubServer.start();
        MainApplication.clearSession();
        InmuebleService.setSite("MCO");
        storeZoom(15f);
        // The stores keep the files of an earlier test's app, whose last search may have been another area.
        StoreProvider.getStore(InmuebleBusqueda.class).delete();
    }

    @Test
    public void bookmarkFromTheMapCardAndAListRow() throws Exception {
        final BusquedaActivity activity = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        // The pagination text starts with "Viendo" once search results are shown.
        await(() -> ((TextView) activity.findViewById(R.id.mapa_paginacion_descripcion)).getText().toString().startsWith("Viendo"));
        MapView map = (MapView) activity.findViewById(R.id.mapView);
        GoogleMap[] googleMap = new GoogleMap[1];
        // getMapAsync delivers the map through the main looper, so idle() must run before
        // googleMap[0] is read.
        map.getMapAsync(ready -> googleMap[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        // The item's coordinates are projected to screen pixels; the tap is sent 10 pixels above
        // that point as a down-up pair.
        Point pin = googleMap[0].getProjection().toScreenLocation(new LatLng(4.711813, -74.075467));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pin.x, pin.y - 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pin.x, pin.y - 10, 0));
        await(() -> activity.findViewById(R.id.mapa_contentMicroFicha).isShown());
        View card = activity.findViewById(R.id.viewpager_ficha_btn_favorito);

        card.performClick();
        // A guest is sent to login for a result, with request code 3 and the item id in the
        // "idItem" extra.
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(3, toLogin.requestCode);
        assertEquals("MCO400000003", toLogin.intent.getSerializableExtra("idItem"));

        // The helper logs in directly and delivers no login result, so the second click is what
        // adds the bookmark.
        login("ana@example.com", "tuinmueble");
        card.performClick();
        assertEquals(R.drawable.ic_favorito_lleno, icon(card));
        await(() -> StubServer.bookmarkIds("100001").contains("MCO400000003"));
        await(() -> FavoritesManager.isFavorite("MCO400000003", "100001"));
        await(() -> "Propiedad agregada a favoritos".equals(lastToast()));

        // The list button switches to the list view, whose rows show the same bookmark button.
        activity.findViewById(R.id.mapa_botones_btn_lista).performClick();
        await(() -> ((ListView) activity.findViewById(R.id.fragment_list_list)).getChildCount() > 0);
        View row = ((ListView) activity.findViewById(R.id.fragment_list_list)).getChildAt(0).findViewById(R.id.viewpager_ficha_btn_favorito);
        assertEquals(R.drawable.ic_favorito_lleno, icon(row));
        row.performClick();
        assertEquals(R.drawable.ic_favorito_vacio, icon(row));
        await(() -> !StubServer.bookmarkIds("100001").contains("MCO400000003"));
        await(() -> !FavoritesManager.isFavorite("MCO400000003", "100001"));
        await(() -> "Propiedad eliminada de favoritos".equals(lastToast()));

        // Offline, the tap is refused with a toast and the icon stays empty.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row.performClick();
        assertEquals(R.drawable.ic_favorito_vacio, icon(row));
        assertEquals("No hay conexión a internet", lastToast());
        // The server keeps only the user's two other bookmarks, in order, so the add and remove
        // cancelled out and the offline tap sent nothing.
        assertEquals(Arrays.asList("MCO400000004", "MCO400000009"), StubServer.bookmarkIds("100001"));
    }
}
