/*
 * Robolectric tests of the filter screen opened from the search screen, and of its place-search
 * box, run against StubServer. Each test first opens the search activity on the MCO site with no
 * session, no stored search and zoom 15, then waits for its default one-result page. openFilters
 * replays the request the search screen started and builds FiltrosActivity from a parcelled copy
 * of that intent; returnToSearch hands the finished screen's result back. The tests then check the
 * controls, the stored InmuebleBusqueda, the query SearchUrlBuilder derives from it, and what the
 * list and map show. The helpers share the search, map, filters and request fields, so openFilters
 * has to run before click, select, chooseType, type or returnToSearch.
 */
package com.dalleza.tuInmueble.activities;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.parcelled;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.await;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.storeZoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.DataAdapterSpinner;
import com.dalleza.tuInmueble.fragments.MapContainerFragment;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.Paginacion;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search.SearchUrlBuilder;
import com.dalleza.tuInmueble.views.ClearableAutoCompleteTextView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tuinmueble.stubserver.StubServer;

/** The filter screen and the place search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FiltrosActivityTest {

    /**
     * Controller of the search screen, built fresh before each test and destroyed after it.
     */
    private ActivityController<BusquedaActivity> search;
    /**
     * The map fragment found among the search screen's fragments; tests move its map and read its
     * markers and camera.
     */
    private MapContainerFragment map;
    /**
     * Controller of the filter screen opened last by openFilters; each call replaces it.
     */
    private ActivityController<FiltrosActivity> filters;
    /**
     * The request the search screen made to open the filters; its intent is used again to route
     * the answer back to it.
     */
    private ShadowActivity.IntentForResult request;

    /**
     * The server is started once for the class and stopped after all its tests.
     */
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
        // Site, session, stored search and zoom are reset before the search screen starts, because
        // it reads them when it is created.
        InmuebleService.setSite("MCO");
        MainApplication.clearSession();
        StoreProvider.getStore(InmuebleBusqueda.class).delete();
        // Zoom 15 is the level compared against later, after a place search has moved the map.
        storeZoom(15f);
        search = Robolectric.buildActivity(BusquedaActivity.class).setup();
        // The map fragment is not looked up by id; the last MapContainerFragment in the manager's
        // list is the one kept.
        for (Fragment fragment : search.get().getSupportFragmentManager().getFragments())
            if (fragment instanceof MapContainerFragment)
                map = (MapContainerFragment) fragment;
        // Niza, at the country's default place: a house for sale among others.
        await(() -> paginator().equals("Viendo 1-1 de 1") && rows() == 1);
    }

    @After
    public void closeSearch() {
        // The search screen is taken down through pause and stop, in the order the lifecycle
        // requires.
        search.pause().stop().destroy();
    }

    /**
     * Reads the pagination label, e.g. "Viendo 1-1 de 1" for one result or "No se encontraron
     * propiedades" for none.
     */
    private String paginator() {
        return ((TextView) search.get().findViewById(R.id.mapa_paginacion_descripcion)).getText().toString();
    }

    /**
     * Row count of the result list's adapter; 0 when the search found nothing.
     */
    private int rows() {
        return ((ListView) search.get().findViewById(R.id.fragment_list_list)).getAdapter().getCount();
    }

    private Inmueble row(int position) {
        return (Inmueble) ((ListView) search.get().findViewById(R.id.fragment_list_list)).getAdapter().getItem(position);
    }

    /** Opens the filter screen the way the search screen starts it. */
    private FiltrosActivity openFilters(int via) {
        // The toolbar filter action goes through the options menu, while other entry points, such
        // as the drawer row, are plain views clicked directly.
        if (via == R.id.action_btnFiltros)
            shadowOf(search.get()).clickMenuItem(via);
        else
            search.get().findViewById(via).performClick();
        request = shadowOf(search.get()).getNextStartedActivityForResult();
        // Request code 1 is what every entry point is expected to use; returnToSearch relies on
        // this request to deliver the answer.
        assertEquals(1, request.requestCode);
        filters = Robolectric.buildActivity(FiltrosActivity.class, parcelled(request.intent)).setup();
        // Idling the main looper runs work posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return filters.get();
    }

    private void click(int id) {
        filters.get().findViewById(id).performClick();
    }

    /**
     * Selects a spinner position; the positions index the spinner's list, where position 0 is the
     * entry that carries 0 as its value.
     */
    private void select(int spinner, int position) {
        ((Spinner) filters.get().findViewById(spinner)).setSelection(position);
        // Selection listeners run through the looper, so idling it lets the screen react, e.g.
        // rebuilding the price "to" list after a "from" change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the type dialog, clicks the row at this position and applies it; the dialog is found
     * by the "dialog" tag in the platform fragment manager, not the support one.
     */
    private void chooseType(int position) {
        click(R.id.cmbTipoPropiedad);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) filters.get().getFragmentManager().findFragmentByTag("dialog");
        ListView types = (ListView) dialog.getDialog().findViewById(R.id.listTipoPropiedad);
        // The position counts the list's child views, so the row has to be laid out on screen.
        types.performItemClick(types.getChildAt(position), position, position);
        dialog.getDialog().findViewById(R.id.listTipoPropiedad_btn_aplicar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The filter screen's answer goes back to the search screen, which searches again if accepted. */
    private void returnToSearch() {
        // The screen must have finished itself before its result is read; Accept, Cancel and Back
        // each finish it.
        assertTrue(filters.get().isFinishing());
        ShadowActivity done = shadowOf(filters.get());
        // The original request intent is passed so the search screen gets the answer under request
        // code 1; the result intent is parcelled as well.
        shadowOf(search.get()).receiveResult(request.intent, done.getResultCode(), parcelled(done.getResultIntent()));
    }

    /**
     * Null right after the filters are cleared; otherwise the last search saved by the app.
     */
    private InmuebleBusqueda stored() {
        return StoreProvider.getStore(InmuebleBusqueda.class).load();
    }

    @Test
    public void filtersTheSearchOnAcceptAndLeavesItOnCancelOrBack() throws InterruptedException {
        FiltrosActivity screen = openFilters(R.id.action_btnFiltros);
        // On a phone the search screen is stopped under the filter screen.
        search.pause().stop();
        // Defaults at the first opening: a house, for sale, with no bedroom or bathroom minimum.
        assertEquals("Casa", ((TextView) screen.findViewById(R.id.txtTipoPropiedades)).getText().toString());
        for (int id : new int[]{R.id.optVenta, R.id.optDorm0, R.id.optBano0})
            assertTrue(((RadioButton) screen.findViewById(id)).isChecked());
        click(R.id.optArriendo);
        chooseType(1);
        assertEquals("Apartamento", ((TextView) screen.findViewById(R.id.txtTipoPropiedades)).getText().toString());
        // These positions come back in the query below as the price range "1000000.0-5000000.0"
        // and the area range "50.0-100.0".
        select(R.id.spnrPrecioDesde, 2);
        select(R.id.spnrPrecioHasta, 3);
        select(R.id.spnrSuperficieDesde, 1);
        select(R.id.spnrSuperficieHasta, 2);
        click(R.id.optDorm2);
        click(R.id.optBano2);
        click(R.id.filtros_btnAceptar);
        // It comes back as a phone brings it back: restarted and started before it gets the result.
        search.restart();
        returnToSearch();
        search.resume();
        // Niza's flat for rent: 2 200 000, 65 m2, two bedrooms, two bathrooms, with a flat's pin.
        await(() -> paginator().equals("Viendo 1-1 de 1") && rows() == 1 && row(0).getIdMeli().equals("MCO400000002"));
        // The first marker's icon resource shows which pin was drawn; the markers list is read
        // reflectively from the map.
        assertEquals(R.drawable.pin_apartamento, ReflectionHelpers.<List<Marker>>getField(map.map, "markers").get(0).getIcon().resourceId);
        // The query is rebuilt from the stored search, so these checks show what the search screen
        // saved. Category "MCO1473" goes with the apartment type on this site, price and SUP are
        // "from-to" strings of floats, bedrooms and bathrooms are integers, and furnished is
        // absent.
        Map<String, Object> query = new SearchUrlBuilder().buildSearchRequest("", stored(), new Paginacion()).getRestContainer().getUrlParameters();
        assertEquals("MCO1473", query.get("category"));
        assertEquals("1000000.0-5000000.0", query.get("price"));
        assertEquals("50.0-100.0", query.get("SUP"));
        assertEquals(2, query.get("bedrooms"));
        assertEquals(2, query.get("bathrooms"));
        assertFalse(query.containsKey("furnished"));

        // The screen shows the stored search again; one more bedroom finds nothing there.
        screen = openFilters(R.id.drawer_layout_lyt_search);
        assertEquals("Apartamento", ((TextView) screen.findViewById(R.id.txtTipoPropiedades)).getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.optArriendo)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.optDorm2)).isChecked());
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spnrPrecioDesde)).getSelectedItemPosition());
        click(R.id.optDorm3);
        click(R.id.filtros_btnAceptar);
        returnToSearch();
        // With three bedrooms the server has nothing in the area, so the list empties and the
        // label says so.
        await(() -> paginator().equals("No se encontraron propiedades") && rows() == 0);
        assertEquals(3, stored().getDormitorios());
        assertEquals("1000000.0-5000000.0", new SearchUrlBuilder().buildSearchRequest("", stored(), new Paginacion()).getRestContainer().getUrlParameters().get("price"));

        // Cancel, then Back, keep the search as it was, also at the next move of the map.
        openFilters(R.id.action_btnFiltros);
        click(R.id.optVenta);
        click(R.id.optDorm0);
        // Cancel finishes without keeping the operation or bedroom changes made just before it.
        click(R.id.filtros_btnCancelar);
        returnToSearch();
        openFilters(R.id.action_btnFiltros);
        click(R.id.optDorm1);
        // Back is checked to leave the stored search as Cancel does.
        filters.get().onBackPressed();
        returnToSearch();
        // Moving the map starts a new search that stores the new bounding box; waiting for its
        // center to pass 4.7105 makes sure that save happened before the filters are checked.
        map.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(4.711, -74.072)));
        await(() -> stored().getBoundingBox().getCenter().getLatitud() > 4.7105);
        assertEquals(3, stored().getDormitorios());
        assertEquals("Arriendo", stored().getOperacion().TipoOperacion.name());
    }

    @Test
    public void clearingResetsEveryControlForgetsTheStoredSearchAndSaysSo() throws InterruptedException {
        FiltrosActivity screen = openFilters(R.id.action_btnFiltros);
        click(R.id.optArriendo);
        chooseType(3);
        select(R.id.spnrPrecioDesde, 4);
        select(R.id.spnrSuperficieDesde, 2);
        click(R.id.optDorm4);
        click(R.id.optBano1);
        // The clear runs twice, to show it still holds when the screen is already at its defaults
        // and nothing is stored.
        for (int time = 0; time < 2; time++) {
            click(R.id.btnLimpiarFiltros);
            assertNull(stored());
            // The toast has a custom view, so its text is read from that view's text field.
            assertEquals("Filtros borrados", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_center_affirmation_text)).getText().toString());
            assertEquals("Casa", ((TextView) screen.findViewById(R.id.txtTipoPropiedades)).getText().toString());
            for (int id : new int[]{R.id.optVenta, R.id.optDorm0, R.id.optBano0, R.id.optPesos})
                assertTrue(((RadioButton) screen.findViewById(id)).isChecked());
            for (int id : new int[]{R.id.spnrPrecioDesde, R.id.spnrPrecioHasta, R.id.spnrSuperficieDesde, R.id.spnrSuperficieHasta})
                assertEquals(0, ((Spinner) screen.findViewById(id)).getSelectedItemPosition());
        }
        // Accepting after a clear stores a search again, with the default values.
        click(R.id.filtros_btnAceptar);
        returnToSearch();
        // Waits for both a stored search and the hidden progress spinner, so the paginator is read
        // after the new search has ended.
        await(() -> stored() != null && !search.get().findViewById(R.id.layout_progressBar_center).isShown());
        assertEquals(0, stored().getDormitorios());
        assertEquals("Casa", stored().getTipoPropiedad().name());
        assertEquals("Viendo 1-1 de 1", paginator());
    }

    /** Types as a user does, a letter at a time, and lets each suggestion request answer. */
    private ClearableAutoCompleteTextView type(String text) throws InterruptedException {
        // The box sits in the action bar's custom view, not in the activity's layout.
        ClearableAutoCompleteTextView box = (ClearableAutoCompleteTextView) filters.get().getSupportActionBar().getCustomView().findViewById(R.id.menu_search_box);
        box.requestFocus();
        for (char letter : text.toCharArray()) {
            // Each suggestion answer sets a new adapter, so the adapter held before the keystroke
            // shows when the answer for the new text has come.
            Object before = box.getAdapter();
            box.append(String.valueOf(letter));
            // Below two characters nothing is requested and there is nothing to wait for; for
            // "chap" the loop waits after "ch", "cha" and "chap".
            if (box.length() >= 2)
                await(() -> box.getAdapter() != before);
        }
        return box;
    }

    /** The suggestions the drop-down shows, or none while it is closed. */
    private List<String> suggestions(ClearableAutoCompleteTextView box) {
        List<String> shown = new ArrayList<>();
        // The popup is checked on every step, so a closed drop-down gives an empty list even when
        // an adapter is set.
        for (int i = 0; box.isPopupShowing() && i < box.getAdapter().getCount(); i++)
            shown.add(box.getAdapter().getItem(i).toString());
        return shown;
    }

    /** On a phone the window is shown and focused: the drop-down needs both. */
    private void showWindow() {
        filters.windowFocusChanged(true);
        // The window is marked visible to the app as well as focused, the two conditions the
        // drop-down needs.
        filters.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
    }

    @Test
    public void searchesAPlacePickedFromTheSuggestions() throws InterruptedException {
        openFilters(R.id.action_btnFiltros);
        showWindow();
        ClearableAutoCompleteTextView box = type("chap");
        assertEquals(Arrays.asList("Chapinero, Bogotá D.C., Colombia"), suggestions(box));
        // Selecting row 0 and completing picks it as a tap on the suggestion would.
        box.setListSelection(0);
        box.performCompletion();
        // The first Accept closes the keyboard of the search box, the second one searches; the
        // screen stays responsive until the place is found.
        click(R.id.filtros_btnAceptar);
        click(R.id.filtros_btnAceptar);
        // After the second Accept the screen is still looking up the picked place, so it has not
        // finished yet.
        assertFalse(filters.get().isFinishing());
        await(filters.get()::isFinishing);
        // The result carries new_coordinate set to true when a picked place was found.
        assertTrue(shadowOf(filters.get()).getResultIntent().getBooleanExtra("new_coordinate", false));
        returnToSearch();
        await(() -> paginator().equals("Viendo 1-1 de 1") && rows() == 1 && row(0).getIdMeli().equals("MCO400000026"));
        // The zoom stored before the test is still in use after the map moves to the place.
        assertEquals(15f, map.map.getCameraPosition().zoom, 0f);

        // A second pick, after a change of mind, is the place searched.
        openFilters(R.id.action_btnFiltros);
        showWindow();
        box = type("chi");
        // A first pick is made and then erased; only the later "usaq" pick is searched, which
        // gives two results rather than Chapinero's one.
        box.setListSelection(1);
        box.performCompletion();
        box.setText("");
        type("usaq");
        box.setListSelection(0);
        box.performCompletion();
        assertEquals("Usaquén, Bogotá D.C., Colombia", box.getText().toString());
        click(R.id.filtros_btnAceptar);
        click(R.id.filtros_btnAceptar);
        await(filters.get()::isFinishing);
        returnToSearch();
        await(() -> paginator().equals("Viendo 1-2 de 2") && rows() == 2);
    }

    /**
     * Values of a spinner from position 1 on; position 0 is skipped.
     */
    private List<Float> choices(int spinner) {
        List<Float> values = new ArrayList<>();
        Spinner choices = (Spinner) filters.get().findViewById(spinner);
        for (int i = 1; i < choices.getCount(); i++)
            values.add(((DataAdapterSpinner) choices.getItemAtPosition(i)).getValue());
        return values;
    }

    @Test
    public void priceToChoicesStartAtTheFromChoiceAndDropALowerTo() {
        openFilters(R.id.action_btnFiltros);
        // With no "from" chosen, the "to" spinner offers 10 values.
        assertEquals(10, choices(R.id.spnrPrecioHasta).size());
        select(R.id.spnrPrecioDesde, 3);
        // With "from" at position 3, the "to" list shrinks to the eight values from 2e6 up.
        assertEquals(Arrays.asList(2e6f, 5e6f, 1e7f, 5e7f, 1e8f, 2e8f, 5e8f, 1e9f), choices(R.id.spnrPrecioHasta));
        select(R.id.spnrPrecioHasta, 2);
        // A higher "from" keeps a "to" still in its list, and drops one below it.
        select(R.id.spnrPrecioDesde, 2);
        // The earlier "to" of 5e6 is not below the new "from" at position 2 (1e6 in the query
        // above), so it stays selected.
        assertEquals(5e6f, ((DataAdapterSpinner) ((Spinner) filters.get().findViewById(R.id.spnrPrecioHasta)).getSelectedItem()).getValue(), 0f);
        // "From" at position 5 is 1e7, above the chosen 5e6, so "to" falls back to position 0,
        // which the result carries as 0.
        select(R.id.spnrPrecioDesde, 5);
        assertEquals(0, ((Spinner) filters.get().findViewById(R.id.spnrPrecioHasta)).getSelectedItemPosition());
        click(R.id.filtros_btnAceptar);
        // The chosen filter comes back as a Serializable extra under "filtroBusqueda".
        InmuebleBusqueda chosen = (InmuebleBusqueda) shadowOf(filters.get()).getResultIntent().getSerializableExtra("filtroBusqueda");
        assertEquals(1e7f, chosen.getOperacion().PrecioDesde.getValue(), 0f);
        assertEquals(0f, chosen.getOperacion().PrecioHasta.getValue(), 0f);
    }

    @Test
    public void theCheckedCurrencyGoesWithTheFilter() {
        openFilters(R.id.action_btnFiltros);
        click(R.id.optDolar);
        click(R.id.filtros_btnAceptar);
        InmuebleBusqueda chosen = (InmuebleBusqueda) shadowOf(filters.get()).getResultIntent().getSerializableExtra("filtroBusqueda");
        assertEquals(TipoDivisa.Dolar, chosen.getOperacion().TipoDivisa);
    }

    @Test
    public void rentIsCalledAlquilerInVenezuelaInSpanish() {
        // The default locale is global to the JVM, so it and the site are restored in finally for
        // the tests that run after this one.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("es", "CO"));
            assertEquals("Arriendo", ((TextView) openFilters(R.id.action_btnFiltros).findViewById(R.id.optArriendo)).getText().toString());
            // With the same Spanish locale, only the site changes between the two openings: MCO
            // gives "Arriendo" and MLV gives "Alquiler".
            InmuebleService.setSite("MLV");
            assertEquals("Alquiler", ((TextView) openFilters(R.id.action_btnFiltros).findViewById(R.id.optArriendo)).getText().toString());
        } finally {
            Locale.setDefault(locale);
            InmuebleService.setSite("MCO");
        }
    }

    @Test
    public void suggestionsFollowTheTypedTextFromTwoLetters() throws InterruptedException {
        openFilters(R.id.action_btnFiltros);
        showWindow();
        ClearableAutoCompleteTextView box = type("c");
        // One letter makes no request, so the box still has no adapter.
        assertNull(box.getAdapter());
        // "hi" is appended to the existing text, so the box holds "chi".
        type("hi");
        assertEquals(Arrays.asList("Chicó, Bogotá D.C., Colombia", "Chía, Cundinamarca, Colombia"), suggestions(box));
        box.setText("");
        // Text that matches nothing leaves the drop-down with nothing to show.
        type("xyz");
        assertTrue(suggestions(box).isEmpty());
    }

    @Test
    public void suggestionsNarrowAndWidenWithTheTextBeforeTheAnswerComes() throws Exception {
        openFilters(R.id.action_btnFiltros);
        ClearableAutoCompleteTextView box = type("chi");
        // The box filters its suggestions as the text changes, as it does before a new answer.
        Filter filter = ((Filterable) box.getAdapter()).getFilter();
        // Filtering the adapter directly with a longer text narrows the current suggestions;
        // "chic" keeps Chicó out of the two answers for "chi".
        filter.filter("chic", box);
        await(() -> box.getAdapter().getCount() == 1);
        assertEquals("Chicó, Bogotá D.C., Colombia", box.getAdapter().getItem(0));
        // A shorter text widens the list back to both suggestions.
        filter.filter("ch", box);
        await(() -> box.getAdapter().getCount() == 2);
    }

    @Test
    public void textTypedAfterClearingAPickedPlaceIsNotSearched() throws InterruptedException {
        openFilters(R.id.action_btnFiltros);
        showWindow();
        ClearableAutoCompleteTextView box = type("chap");
        box.setListSelection(0);
        box.performCompletion();
        // A tap on the clear icon at the right end of the box.
        float x = box.getWidth() - 1;
        // A down and an up 50 ms apart at the same point make a tap.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("", box.getText().toString());
        type("atlantis");
        click(R.id.filtros_btnAceptar);
        click(R.id.filtros_btnAceptar);
        // Text typed after clearing was not picked from the suggestions, so Accept drops it.
        assertEquals("", box.getText().toString());
        // Without new_coordinate the search screen has no new place to move to.
        assertFalse(shadowOf(filters.get()).getResultIntent().hasExtra("new_coordinate"));
    }

    @Test
    public void theTypePickedBeforeLeavingTheAppIsTheOneApplied() {
        FiltrosActivity screen = openFilters(R.id.action_btnFiltros);
        chooseType(3);
        click(R.id.cmbTipoPropiedad);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) filters.get().getFragmentManager().findFragmentByTag("dialog");
        ListView types = (ListView) dialog.getDialog().findViewById(R.id.listTipoPropiedad);
        // Row 0 is clicked but not applied before the lifecycle round trip.
        types.performItemClick(types.getChildAt(0), 0, 0);
        // The user switches to another app and back before applying.
        filters.pause().stop().restart().start().resume();
        // Apply after returning uses the row clicked before leaving, giving "Casa" rather than the
        // type from row 3.
        dialog.getDialog().findViewById(R.id.listTipoPropiedad_btn_aplicar).performClick();
        assertEquals("Casa", ((TextView) screen.findViewById(R.id.txtTipoPropiedades)).getText().toString());
    }

    @Test
    public void aPlaceNotFoundLeavesTheMapWhereItWas() throws InterruptedException {
        openFilters(R.id.action_btnFiltros);
        showWindow();
        ClearableAutoCompleteTextView box = type("atlantis");
        assertTrue(suggestions(box).isEmpty());
        // Text not picked from the suggestions is dropped, and nothing is geocoded.
        click(R.id.filtros_btnAceptar);
        click(R.id.filtros_btnAceptar);
        assertEquals("", box.getText().toString());
        assertFalse(shadowOf(filters.get()).getResultIntent().hasExtra("new_coordinate"));
        returnToSearch();
        // Waits for the search screen to finish its search before reading the camera and
        // paginator.
        await(() -> !search.get().findViewById(R.id.layout_progressBar_center).isShown());
        // The camera is still at the latitude of the default place the search screen started at.
        assertEquals(4.710228, map.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals("Viendo 1-1 de 1", paginator());
    }
}
