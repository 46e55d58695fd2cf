/*
 * Robolectric tests of the property search screen. Each test opens BusquedaActivity while
 * StubServer, started once for the class, answers the searches. The tests move the map camera,
 * press buttons and send touch events, then use SessionTestHelper.await until the paginator text,
 * the progress bar and the listing pins agree with the expected answer. Before each test the
 * session, the stored query and the visited list are cleared and a zoom of 15 is stored, so every
 * test starts from the same first search. Other tests call MapMarkers, Utils and the map fragment
 * directly to check pin grouping, title cleaning and paginator rules without a network answer.
 */
package com.dalleza.tuInmueble.activities;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.await;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.storeZoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.ListInmueblesVisitados;
import com.dalleza.tuInmueble.fragments.MapContainerFragment;
import com.dalleza.tuInmueble.functions.MapMarkers;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.CoordenadaGeografica;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.MapMarker;
import com.dalleza.tuInmueble.models.Paginacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import tuinmueble.stubserver.StubServer;

/** The search screen against the stand-in server, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BusquedaActivityTest.PlaceGeocoder.class)
public class BusquedaActivityTest {

    /** The device's geocoder names a point by its coordinates. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * This shadow replaces Geocoder.getFromLocation, which makes the action bar title
         * predictable. The US locale forces a dot as the decimal separator, so (4.67, -74.07)
         * gives 4.670,-74.070.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(String.format(Locale.US, "%.3f,%.3f", latitude, longitude));
            // maxResults is ignored, and each query yields exactly one address.
            return Collections.singletonList(address);
        }
    }

    /** At zoom 11 the map holds Bogotá's 13 houses for sale. */
    private static final LatLng BOGOTA = new LatLng(4.67, -74.07);
    /** Two houses of one gated community (MCO400000020 and 21). */
    private static final LatLng SANTA_ANA = new LatLng(4.69612, -74.03124);
    /** One house (MCO400000026). */
    private static final LatLng CHAPINERO = new LatLng(4.64521, -74.06112);

    /** Colombia's default place. */
    private static final LatLng DEFAULT_PLACE = new LatLng(4.710228295047925, -74.07173478975892);

    /**
     * open() reassigns these three fields, so after a reopen they refer to the new screen.
     */
    private ActivityController<BusquedaActivity> controller;
    private BusquedaActivity activity;
    private MapContainerFragment map;

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void openSearch() throws InterruptedException {
        // The site is set before open(), so it is in place for the first search the screen makes.
        InmuebleService.setSite("MCO");
        MainApplication.clearSession();
        // The stores keep the files of the first test's app: the app's own Clear forgets them.
        StoreProvider.getStore(InmuebleBusqueda.class).delete();
        StoreProvider.getStore(ListInmueblesVisitados.class).delete();
        storeZoom(15f);
        open();
        // With that zoom stored, the first map ready searches the country's default place, at Niza's house.
        waitForSearchAt(DEFAULT_PLACE, "Viendo 1-1 de 1", 1);
    }

    private void open() {
        // setup() runs create, start, resume and visible, so the fragments exist when it returns.
        controller = Robolectric.buildActivity(BusquedaActivity.class).setup();
        activity = controller.get();
        // If several fragments match, the last MapContainerFragment found is kept. If none
        // matches, map stays null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof MapContainerFragment)
                map = (MapContainerFragment) fragment;
    }

    /** Stops the screen, so that answers still on their way go nowhere. */
    @After
    public void closeSearch() {
        // When a test reopened the screen, this closes the newest controller, because open()
        // replaced the field.
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // hidden parent counts as hidden.
        return activity.findViewById(id).isShown();
    }

    /** Moves the map as a gesture does, and waits for the search of the new visible area. */
    private void moveTo(LatLng target, float zoom, String paginator, int pins) throws InterruptedException {
        // moveCamera jumps without animation, and the search of the new area is then awaited.
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        waitForSearchAt(target, paginator, pins);
    }

    /**
     * Waits until the camera stands on the target and the answer for its area shows: the paginator
     * and that many listing pins, all in the visible region (a late answer for the area before may
     * land first, with its pins outside).
     */
    private void waitForSearchAt(LatLng target, String paginator, int pins) throws InterruptedException {
        // Checking the progress bar keeps the wait from matching the earlier answer while a new
        // request is in flight, for example when two moves both show Viendo 1-1 de 1.
        await(() -> map.map.getCameraPosition().target.equals(target) && !shown(R.id.layout_progressBar_center)
                && text(R.id.mapa_paginacion_descripcion).equals(paginator) && listingPins().size() == pins);
    }

    /** The pins of listings, all inside the visible region, else none. */
    private List<Marker> listingPins() {
        List<Marker> pins = new ArrayList<>();
        // The markers are read by reflection from the field named markers on the map object. The
        // device-position pin uses pin_donde_estoy, so it is excluded from listing pins.
        for (Marker marker : ReflectionHelpers.<List<Marker>>getField(map.map, "markers"))
            if (marker.getIcon().resourceId != R.drawable.pin_donde_estoy)
                pins.add(marker);
        // One pin outside the visible region discards the whole list, so a stale answer can never
        // satisfy pins == n.
        for (Marker marker : pins)
            if (!map.map.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition()))
                return Collections.emptyList();
        return pins;
    }

    private BoundingBox storedBox() {
        // This reads the box of the query the screen stored, as opposed to the camera's area.
        return StoreProvider.getStore(InmuebleBusqueda.class).load().getBoundingBox();
    }

    /**
     * Unlike listingPins, this counts by exact icon, includes the device-position pin, and does
     * not check the visible region.
     */
    private List<Marker> pins(int icon) {
        List<Marker> pins = new ArrayList<>();
        for (Marker marker : ReflectionHelpers.<List<Marker>>getField(map.map, "markers"))
            if (marker.getIcon().resourceId == icon)
                pins.add(marker);
        return pins;
    }

    /** A finger's tap on the map where a pin stands on the point. */
    private void tap(LatLng point) {
        View mapView = activity.findViewById(R.id.mapView);
        Point p = map.map.getProjection().toScreenLocation(point);
        // The touch point is lifted 24 dp above the point's screen position, scaled to pixels by
        // the display density, so density 1.5 moves it 36 px up.
        float y = p.y - 24 * mapView.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 50 ms later at the same spot is read as a tap. The last
        // argument of obtain is the meta state.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, y, 0));
    }

    @Test
    public void searchesTheVisibleAreaAndShowsPinsPaginatorTitle() throws InterruptedException {
        // The area holds 13 results, and the first page shows 12 of them.
        moveTo(BOGOTA, 11, "Viendo 1-12 de 13", 11);
        // 12 listings on 11 pins: the two of one gated community share one.
        assertEquals(10, pins(R.drawable.pin_casa).size());
        assertEquals(1, pins(R.drawable.pin_casa_grupo).size());
        // The title is the shadow geocoder's name for the camera's centre, Bogotá's 4.67,-74.07.
        assertEquals("4.670,-74.070", activity.getSupportActionBar().getTitle());
        BoundingBox box = storedBox();
        // The stored box must enclose the searched centre on both axes, with the near-left corner
        // below it and the far-right corner above it.
        assertTrue(box.getNearLeft().getLatitud() < 4.67 && box.getFarRight().getLatitud() > 4.67);
        assertTrue(box.getNearLeft().getLongitud() < -74.07 && box.getFarRight().getLongitud() > -74.07);

        moveTo(CHAPINERO, 16, "Viendo 1-1 de 1", 1);
        assertEquals(1, pins(R.drawable.pin_casa).size());
        assertEquals("4.645,-74.061", activity.getSupportActionBar().getTitle());

        // A later start shows the stored query's area again and searches it.
        closeSearch();
        open();
        // The latitude is compared within 1e-4 instead of with equals, so a centre restored from
        // the stored area counts even if it is not bit-exact.
        await(() -> Math.abs(map.map.getCameraPosition().target.latitude - CHAPINERO.latitude) < 1e-4
                && text(R.id.mapa_paginacion_descripcion).equals("Viendo 1-1 de 1") && listingPins().size() == 1);
    }

    @Test
    public void centresOnTheDeviceLocationOrElseTheCountryDefault() throws InterruptedException {
        // A first start, with no zoom stored and no fix, shows the whole country.
        closeSearch();
        // Clearing the fragment's preferences file, which is named after its class, removes the
        // zoom stored by storeZoom.
        RuntimeEnvironment.getApplication().getSharedPreferences(MapContainerFragment.class.getCanonicalName(), Context.MODE_PRIVATE).edit().clear().commit();
        StoreProvider.getStore(InmuebleBusqueda.class).delete();
        open();
        // The whole-country view answers 14 results, showing the first 12.
        await(() -> map.map.getCameraPosition().target.equals(DEFAULT_PLACE) && text(R.id.mapa_paginacion_descripcion).equals("Viendo 1-12 de 14"));
        assertEquals(6f, map.map.getCameraPosition().zoom, 0f);

        moveTo(SANTA_ANA, 15, "Viendo 1-2 de 2", 1);
        // Without the location permission there is no fix: Bogotá's default place, searched anew.
        activity.findViewById(R.id.fragment_mapa_btb_current_location).performClick();
        waitForSearchAt(DEFAULT_PLACE, "Viendo 1-1 de 1", 1);
        // Without a fix, no device-position pin is drawn.
        assertTrue(pins(R.drawable.pin_donde_estoy).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is placed at Chapinero, so the search that follows finds Chapinero's one
        // listing.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(CHAPINERO.latitude);
        here.setLongitude(CHAPINERO.longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        activity.findViewById(R.id.fragment_mapa_btb_current_location).performClick();
        waitForSearchAt(CHAPINERO, "Viendo 1-1 de 1", 1);
        // Locating the device sets zoom 15, not the 6 of the first start.
        assertEquals(15f, map.map.getCameraPosition().zoom, 0f);
        // get(0) throws if no device-position pin exists, which also fails the test.
        assertEquals(CHAPINERO, pins(R.drawable.pin_donde_estoy).get(0).getPosition());
    }

    @Test
    public void pagesForwardAndBackUntilTheLastPage() throws InterruptedException {
        // One page only: next stays off.
        assertFalse(activity.findViewById(R.id.mapa_paginador_next).isEnabled());
        moveTo(BOGOTA, 11, "Viendo 1-12 de 13", 11);
        View next = activity.findViewById(R.id.mapa_paginador_next), back = activity.findViewById(R.id.mapa_paginador_back);
        assertTrue(next.isEnabled());
        assertFalse(back.isEnabled());
        next.performClick();
        // The second page starts at offset 12, which gives 13-13 of 13 with one pin.
        await(() -> text(R.id.mapa_paginacion_descripcion).equals("Viendo 13-13 de 13"));
        assertFalse(next.isEnabled());
        assertTrue(back.isEnabled());
        assertEquals(1, pins(R.drawable.pin_casa).size());
        // Next stops on the last page.
        next.performClick();
        // The wait is on the progress bar rather than on text, because the text must stay
        // unchanged.
        await(() -> !shown(R.id.layout_progressBar_center));
        assertEquals("Viendo 13-13 de 13", text(R.id.mapa_paginacion_descripcion));
        back.performClick();
        await(() -> text(R.id.mapa_paginacion_descripcion).equals("Viendo 1-12 de 13"));
        assertTrue(next.isEnabled());
        assertFalse(back.isEnabled());
    }

    @Test
    public void switchesToTheListOfTheSameResultsAndBack() throws InterruptedException {
        moveTo(BOGOTA, 11, "Viendo 1-12 de 13", 11);
        activity.findViewById(R.id.mapa_botones_btn_lista).performClick();
        await(() -> shown(R.id.fragment_list_list) && !shown(R.id.mapView));
        ListView list = (ListView) activity.findViewById(R.id.fragment_list_list);
        // The list holds 12 rows, the same single page the map shows, not all 13 results.
        assertEquals(12, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        TextView address = (TextView) row.findViewById(R.id.viewpager_ficha_txt_direccion);
        // The address text is filled after the row is built, so the test waits for it.
        await(() -> address.getText().length() > 0);
        assertEquals("Casa en venta", ((TextView) row.findViewById(R.id.viewpager_ficha_txt_descripcion)).getText().toString());
        assertEquals("$ 1.350.000.000", ((TextView) row.findViewById(R.id.viewpager_ficha_txt_precio_primario)).getText().toString());
        assertEquals("260", ((TextView) row.findViewById(R.id.viewpager_ficha_txt_superficie_construida)).getText().toString());
        // The address is lower case and keeps a leading space.
        assertEquals(" en usaquén", address.getText().toString());
        assertEquals(R.drawable.ic_favorito_vacio, shadowOf(row.findViewById(R.id.viewpager_ficha_btn_favorito).getBackground()).getCreatedFromResId());
        // A leading or trailing symbol of a title goes, and only the symbol.
        assertEquals(" usaquén", Utils.cleanTitle("Casa en venta - Usaquén", "Casa en venta", "Casas en venta"));
        assertEquals(" en usaquén", Utils.cleanTitle("Casa en venta en Usaquén:", "Casa en venta", "Casas en venta"));
        assertEquals("", Utils.cleanTitle("-", "Casa en venta", "Casas en venta"));

        activity.findViewById(R.id.lista_botones_btn_mapa).performClick();
        await(() -> shown(R.id.mapView) && !shown(R.id.fragment_list_list));
    }

    @Test
    public void previewsAListingFromItsPinAndAGroupFromItsPin() throws InterruptedException {
        moveTo(CHAPINERO, 16, "Viendo 1-1 de 1", 1);
        tap(CHAPINERO);
        // The wait includes the pager's adapter count because the card fills in after the tap.
        await(() -> shown(R.id.viewpager_ficha_lyt_image) && ((ViewPager) activity.findViewById(R.id.viewpager_ficha)).getAdapter().getCount() == 3);
        assertFalse(shown(R.id.ficha_lyt_list));
        assertEquals("$ 1.480.000.000", text(R.id.viewpager_ficha_txt_precio_primario));
        assertEquals("Casa en venta", text(R.id.viewpager_ficha_txt_descripcion));
        assertEquals("280", text(R.id.viewpager_ficha_txt_superficie_construida));
        assertEquals(" en chapinero", text(R.id.viewpager_ficha_txt_direccion));
        assertEquals(R.drawable.ic_favorito_vacio, shadowOf(activity.findViewById(R.id.viewpager_ficha_btn_favorito).getBackground()).getCreatedFromResId());
        assertEquals(1, pins(R.drawable.pin_casa_showing).size());
        // Opening the card records the listing's id in the stored visited list.
        assertTrue(StoreProvider.getStore(ListInmueblesVisitados.class).load().contains("MCO400000026"));
        // Back closes the card, and the pin stays marked visited.
        activity.onBackPressed();
        assertFalse(map.isFichaVisible());
        assertEquals(1, pins(R.drawable.pin_casa_visited).size());

        moveTo(SANTA_ANA, 16, "Viendo 1-2 de 2", 1);
        // Santa Ana's two listings share one group pin, so the tap opens the list card, not the
        // image card.
        tap(SANTA_ANA);
        await(() -> shown(R.id.ficha_lyt_list));
        assertFalse(shown(R.id.viewpager_ficha_lyt_image));
        assertEquals(2, ((ListView) activity.findViewById(R.id.ficha_list_list)).getAdapter().getCount());
        assertEquals(1, pins(R.drawable.pin_casa_grupo_showing).size());
    }

    @Test
    public void anEmptyResultLeavesNoPinsNoRowsAndSaysSo() throws InterruptedException {
        moveTo(CHAPINERO, 16, "Viendo 1-1 de 1", 1);
        // This point has no listings, so the paginator shows the no-results text and there are no
        // pins.
        moveTo(new LatLng(4.6, -74.2), 16, "No se encontraron propiedades", 0);
        assertTrue(pins(R.drawable.pin_casa).isEmpty());
        assertFalse(activity.findViewById(R.id.mapa_paginador_next).isEnabled());
        assertFalse(activity.findViewById(R.id.mapa_paginador_back).isEnabled());
        activity.findViewById(R.id.mapa_botones_btn_lista).performClick();
        await(() -> shown(R.id.fragment_list_list));
        assertEquals(0, ((ListView) activity.findViewById(R.id.fragment_list_list)).getAdapter().getCount());
    }

    @Test
    public void leavingTheScreenBeforeTheMapIsReadyClosesIt() {
        // The paused main looper holds work posted during create and start until the activity is
        // destroyed. idle() then runs that work against the destroyed screen.
        shadowOf(Looper.getMainLooper()).pause();
        ActivityController<BusquedaActivity> early = Robolectric.buildActivity(BusquedaActivity.class).create().start();
        early.get().getSupportFragmentManager().executePendingTransactions();
        early.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(early.get().isDestroyed());
    }

    @Test
    public void paginatorTextsAndButtonsAtFirstMiddleAndLastPage() {
        View next = activity.findViewById(R.id.mapa_paginador_next), back = activity.findViewById(R.id.mapa_paginador_back);
        String[] texts = {"Viendo 1-12 de 30", "Viendo 13-24 de 30", "Viendo 25-30 de 30"};
        for (int page = 0; page < 3; page++) {
            Paginacion paginacion = new Paginacion();
            paginacion.setTotal(30);
            // Total 30 with offset 12 × page: offset 0 gives 1-12, 12 gives 13-24, and 24 gives
            // 25-30, the last capped at the total.
            paginacion.setOffset(12 * page);
            map.showInmuebles(Collections.<Inmueble>emptyList(), paginacion);
            assertEquals(texts[page], text(R.id.mapa_paginacion_descripcion));
            // Next is on for pages 0 and 1, back is on for pages 1 and 2, and each button counts
            // only if it is both enabled and activated.
            assertEquals(page < 2, next.isEnabled() && next.isActivated());
            assertEquals(page > 0, back.isEnabled() && back.isActivated());
        }
    }

    private static Inmueble listing(String id, double latitude, double longitude) {
        // Only the id, the type Casa and the place are set. Every other field keeps its default.
        Inmueble inmueble = new Inmueble();
        inmueble.setIdMeli(id);
        inmueble.setTipoPropiedadString("Casa");
        inmueble.setUbicacion(new CoordenadaGeografica(latitude, longitude));
        return inmueble;
    }

    @Test
    public void pinsGroupListingsWhosePlaceTruncatesToTheSameThreeDecimals() {
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(SANTA_ANA, 15));
        ListInmueblesVisitados visited = new ListInmueblesVisitados();
        visited.add("E");
        Map<Marker, MapMarker> markers = new HashMap<>();
        // Truncating to three decimals puts A (4.696,-74.031) and B (4.69699 to 4.696, -74.03171
        // to -74.031) on one group pin, whereas rounding would separate them. C truncates to 4.697
        // and gets its own pin, E is visited, and D does not appear among the pins.
        MapMarkers.addMarkers(Arrays.asList(listing("A", 4.69612, -74.03124), listing("B", 4.69699, -74.03171),
                listing("C", 4.69701, -74.03124), listing("D", 4.8, -74.03124), listing("E", 4.69412, -74.03324)),
                visited, map.map, markers, map);
        Map<String, Integer> icons = new HashMap<>();
        for (Map.Entry<Marker, MapMarker> pin : markers.entrySet()) {
            StringBuilder ids = new StringBuilder();
            // A pin's data is its list of listings, so a group's ids join in list order, as in AB.
            for (Object inmueble : (List<?>) pin.getValue().getData())
                ids.append(((Inmueble) inmueble).getIdMeli());
            icons.put(ids.toString(), pin.getKey().getIcon().resourceId);
        }
        Map<String, Integer> expected = new HashMap<>();
        expected.put("AB", R.drawable.pin_casa_grupo);
        expected.put("C", R.drawable.pin_casa);
        expected.put("E", R.drawable.pin_casa_visited);
        assertEquals(expected, icons);

        // A listing of the selected type, its type read from data, takes that type's pin.
        Inmueble apartment = listing("F", 4.69612, -74.03124);
        // new String gives a distinct instance, so the type must be compared with equals, not ==.
        apartment.setTipoPropiedadString(new String("Apartamento"));
        MainApplication.setSelectedPropertyType(TipoPropiedad.Apartamento);
        MapMarkers.addMarkers(Collections.singletonList(apartment), visited, map.map, markers, map);
        // The selected type is set back to Casa so later assertions and tests see the usual type.
        MainApplication.setSelectedPropertyType(TipoPropiedad.Casa);
        assertEquals(1, pins(R.drawable.pin_apartamento).size());
    }

    @Test
    public void withMemoryToSpareARefreshReplacesThePinsOfTheOneBeforeIt() throws InterruptedException {
        // The screen stops first, so that its own refreshes and answers touch the map no more.
        controller.pause().stop();
        ActivityManager.MemoryInfo plenty = new ActivityManager.MemoryInfo();
        // The shadow reports 4,000,000,000 bytes in total, 1,000,000,000 of them available.
        plenty.totalMem = 4000000000L;
        plenty.availMem = 1000000000L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(plenty);
        ListInmueblesVisitados visited = new ListInmueblesVisitados();
        visited.add("A");
        List<Inmueble> listings = Collections.singletonList(listing("A", DEFAULT_PLACE.latitude, DEFAULT_PLACE.longitude));
        Map<Marker, MapMarker> markers = new HashMap<>();
        // Two quick refreshes, as two camera moves give: the pins of the last one alone stay.
        MapMarkers.addMarkers(listings, visited, map.map, markers, map);
        MapMarkers.addMarkers(listings, visited, map.map, markers, map);
        await(() -> !pins(R.drawable.pin_casa_visited).isEmpty());
        // The sleep and idle let any delayed removal of the first refresh's pins run before the
        // pins are counted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pins(R.drawable.pin_casa_visited).size());
        // The markers map also keeps only the last refresh's single entry.
        assertEquals(1, markers.size());
    }
}
