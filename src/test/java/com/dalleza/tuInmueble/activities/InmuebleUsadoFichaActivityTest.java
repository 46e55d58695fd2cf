/*
 * Robolectric tests of the property detail screen and the location screen it opens, run against
 * StubServer on the MCO site with no saved profile. start launches the detail through
 * ActivityLauncher with an idInmueble extra and builds the activity from the intent the
 * application recorded. waitForItem then polls while the progress spinner shows, up to 50 times
 * 100 ms. The tests read the header text, attribute groups, photo pager, share and favourite
 * buttons. startLocation goes one screen further, through the header's location button, to check
 * the map camera, type switch, zoom controls and street view intent. The server is started before
 * each test and stopped after it.
 */
package com.dalleza.tuInmueble.activities;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.await;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.icon;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.lastToast;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.fragments.MapFragment;
import com.dalleza.tuInmueble.models.Atributo;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import tuinmueble.stubserver.StubServer;

/** The property detail screen, its photos, sharing, its location and street view. */
@RunWith(RobolectricTestRunner.class)
public class InmuebleUsadoFichaActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Clearing the profile makes each test start as a guest.
        SessionManager.clearProfile();
        InmuebleService.setSite("MCO");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Opens the detail as a card or list image does, and waits until the item is shown or 5 s pass. */
    private static InmuebleUsadoFichaActivity open(String id) throws InterruptedException {
        return start(id).get();
    }

    private static ActivityController<InmuebleUsadoFichaActivity> start(String id) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("idInmueble", id);
        // The detail is started from the application context, so its intent is taken from the
        // application's shadow rather than from an activity's.
        ActivityLauncher.launch(app, InmuebleUsadoFichaActivity.class, extras);
        ActivityController<InmuebleUsadoFichaActivity> controller = Robolectric.buildActivity(InmuebleUsadoFichaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Without this wait the loading spinner may still cover the screen when the checks run.
        waitForItem(controller.get());
        return controller;
    }

    private static void waitForItem(Activity activity) throws InterruptedException {
        // The loop ends once the spinner is hidden; after 50 rounds, about 5 s, it returns anyway,
        // with the spinner still shown for an unknown item.
        for (int i = 0; i < 50 && activity.findViewById(R.id.layout_progressBar_center).isShown(); i++) {
            Thread.sleep(100);
            // Idling after each sleep runs the callbacks posted by background loads.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsHeaderAttributesAndDescription() throws Exception {
        InmuebleUsadoFichaActivity activity = open("MCO400000001");

        // The counter is one-based over four photos, so page index 2 shows "3/4".
        assertEquals("1/4", text(activity, R.id.inmueble_usado_contador_imagenes));
        ((ViewPager) activity.findViewById(R.id.inmueble_usado_viewPager)).setCurrentItem(2);
        assertEquals("3/4", text(activity, R.id.inmueble_usado_contador_imagenes));
        // The price is formatted with dots as thousands separators.
        assertEquals("$ 420.000.000", text(activity, R.id.inmueble_usado_txt_precio_primario));
        assertEquals("Apartamento en venta", text(activity, R.id.inmueble_usado_txt_descripcionInmueble));
        assertEquals("3", text(activity, R.id.inmueble_usado_txt_cantidad_dormitorios));
        assertEquals("MCO400000001", text(activity, R.id.inmueble_usado_txt_codigo));
        assertEquals("Niza", text(activity, R.id.inmueble_usado_txt_direccion_localidad));
        assertTrue(activity.getSupportActionBar().isShowing());

        // A group opens on its title; one with only "No" values is not shown.
        View values = activity.findViewById(R.id.contenedor_atributos_caracteristicas_principales);
        assertEquals(View.GONE, values.getVisibility());
        activity.findViewById(R.id.inmueble_usado_layout_principales_titulo).performClick();
        assertTrue(values.isShown());
        // The negotiation group is gone because all of its values are "No".
        assertEquals(View.GONE, activity.findViewById(R.id.inmueble_usado_layout_conoc_negociacion).getVisibility());

        TextView readMore = (TextView) activity.findViewById(R.id.inmueble_usado_txt_leermas);
        readMore.performClick();
        // The toggle's label changes to "Menos" once the full description shows.
        assertEquals("Menos", readMore.getText().toString());
        assertTrue(text(activity, R.id.inmueble_usado_txt_descripcion).endsWith("zona de ropas."));

        // Scrolled past the photo, the buttons over it have faded out.
        activity.findViewById(R.id.activity_cuadruple_contents_scroll).scrollTo(0, 2000);
        // An image alpha of 0 means the button has fully faded.
        assertEquals(0, ((ImageButton) activity.findViewById(R.id.activity_cuadruple_btn_share)).getImageAlpha());
    }

    @Test
    public void aRotatedDetailShowsTheItemInTheRestoredFragments() throws Exception {
        ActivityController<InmuebleUsadoFichaActivity> controller = start("MCO400000001");
        // recreate destroys the activity and builds it again from its saved state, as a rotation
        // does.
        controller.recreate();
        InmuebleUsadoFichaActivity activity = controller.get();
        waitForItem(activity);
        // Four fragments after recreation shows that the restored fragments were not joined by
        // duplicates.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("$ 420.000.000", text(activity, R.id.inmueble_usado_txt_precio_primario));
        assertTrue(activity.findViewById(R.id.inmueble_usado_txt_precio_primario).isShown());
        assertTrue(activity.findViewById(R.id.inmueble_usado_contacto_titulo_seller).isShown());
    }

    @Test
    public void headerPhotoOpensZoomedPhotos() throws Exception {
        InmuebleUsadoFichaActivity activity = open("MCO400000001");
        ((ViewPager) activity.findViewById(R.id.inmueble_usado_viewPager)).getChildAt(0).performClick();

        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageZoomActivityV2.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives all four photo URLs as a string array under "url".
        assertEquals(4, zoom.getStringArrayExtra("url").length);
        ImageZoomActivityV2 zoomed = Robolectric.buildActivity(ImageZoomActivityV2.class, zoom).setup().get();
        // The zoom screen's pager is the first child of its content view.
        ViewPager photos = (ViewPager) ((ViewGroup) zoomed.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, photos.getAdapter().getCount());
    }

    @Test
    public void shareSendsOperationTypePriceAndPhoto() throws Exception {
        InmuebleUsadoFichaActivity activity = open("MCO400000006");
        // Share and favourites lie below the action bar, where they can be seen and tapped.
        int[] bar = new int[2], button = new int[2];
        View actionBar = activity.findViewById(R.id.action_bar);
        actionBar.getLocationInWindow(bar);
        for (int id : new int[]{R.id.activity_cuadruple_btn_share, R.id.activity_cuadruple_btn_favoritos}) {
            activity.findViewById(id).getLocationInWindow(button);
            // The top of each button must be at or below the bottom edge of the action bar.
            assertTrue(button[1] >= bar[1] + actionBar.getHeight());
        }
        activity.findViewById(R.id.activity_cuadruple_btn_share).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Oficina Arriendo", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // StubServer.start() is called here for the base address it returns, which prefixes the
        // first photo's path.
        assertEquals("Operación: Arriendo - Oficina\nPrecio: $ 4.800.000\n" + StubServer.start()
                + "/img/MCO400000006/1.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteSendsAGuestToLogInThenAddsAndRemovesTheItem() throws Exception {
        InmuebleUsadoFichaActivity activity = open("MCO400000006");
        activity.findViewById(R.id.activity_cuadruple_btn_favoritos).performClick();
        // A guest's tap asks for login with request code 3 and carries the item id under "idItem".
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(3, toLogin.requestCode);
        assertEquals("MCO400000006", toLogin.intent.getSerializableExtra("idItem"));

        login("ana@example.com", "tuinmueble");
        // Reopened after login, the detail shows the empty icon because the item is not yet a
        // favourite of this account.
        View favourite = open("MCO400000006").findViewById(R.id.activity_cuadruple_btn_favoritos);
        assertEquals(R.drawable.ic_favorito_vacio, icon(favourite));
        favourite.performClick();
        // The icon changes at once; the awaits below then wait for the server's bookmark list and
        // FavoritesManager to agree.
        assertEquals(R.drawable.ic_favorito_lleno, icon(favourite));
        await(() -> StubServer.bookmarkIds("100001").contains("MCO400000006"));
        await(() -> FavoritesManager.isFavorite("MCO400000006", "100001"));

        favourite = open("MCO400000006").findViewById(R.id.activity_cuadruple_btn_favoritos);
        assertEquals(R.drawable.ic_favorito_lleno, icon(favourite));
        favourite.performClick();
        assertEquals(R.drawable.ic_favorito_vacio, icon(favourite));
        await(() -> !StubServer.bookmarkIds("100001").contains("MCO400000006"));
        // Removal is confirmed with a toast, which can arrive after the click returns.
        await(() -> "Propiedad eliminada de favoritos".equals(lastToast()));
    }

    @Test
    public void unknownItemKeepsTheSpinnerAndAPhotolessItemCountsZero() throws Exception {
        InmuebleUsadoFichaActivity activity = open("MCO999999999");
        // An unknown id never loads, so the spinner stays and the header fragment stays hidden.
        assertTrue(activity.findViewById(R.id.layout_progressBar_center).isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_cabecera).isHidden());
        activity.findViewById(R.id.activity_cuadruple_btn_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no item loaded, share starts nothing and shows this toast instead.
        assertEquals("No se pudo compartir", ShadowToast.getTextOfLatestToast());

        // Without photos the pager holds one placeholder page, whose tap opens nothing.
        Inmueble noPhotos = new Inmueble();
        noPhotos.setIdMeli("MCO1");
        noPhotos.setTipoPropiedadString("Casa");
        noPhotos.setTipoOperacionString("Venta");
        noPhotos.setAtributos(new HashMap<String, List<Atributo>>());
        // Passing the item straight to onGetInmueble skips the server: this item has no photos and
        // an empty attribute map.
        activity.onGetInmueble(noPhotos);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.inmueble_usado_viewPager);
        // The counter shows "0/0" although the pager holds one placeholder page.
        assertEquals("0/0", text(activity, R.id.inmueble_usado_contador_imagenes));
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the location map from the detail's header button. */
    private static PropertyLocationActivity openLocation(String id) throws Exception {
        return startLocation(id).get();
    }

    private static ActivityController<PropertyLocationActivity> startLocation(String id) throws Exception {
        InmuebleUsadoFichaActivity activity = open(id);
        activity.findViewById(R.id.inmueble_usado_btb_location).performClick();
        // The location screen is built from the intent the detail started.
        return Robolectric.buildActivity(PropertyLocationActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup();
    }

    @Test
    public void locationMapPinsTheAddressAndSwitchesType() throws Exception {
        PropertyLocationActivity location = openLocation("MCO400000006");
        GoogleMap map = ((MapFragment) location.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container)).googleMap;

        // The camera is centered on the item's coordinates at zoom 15.
        assertEquals(4.639508, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(-74.056423, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        // The address appears in the location screen's toast text view.
        assertEquals("Carrera 7 # 71-21, oficina 604, Chapinero, Bogotá D.C.", text(location, R.id.toast_center_text));

        View mapType = location.findViewById(R.id.fragment_mapa_btn_maptype);
        mapType.performClick();
        assertEquals(2, map.getMapType()); // satellite
        mapType.performClick();
        assertEquals(1, map.getMapType()); // normal
    }

    @Test
    public void aRotatedLocationKeepsOneMapAndItsZoomControlsToggle() throws Exception {
        ActivityController<PropertyLocationActivity> controller = startLocation("MCO400000006");
        controller.recreate();
        PropertyLocationActivity location = controller.get();
        // After recreation a single fragment means the map was not added a second time.
        assertEquals(1, location.getSupportFragmentManager().getFragments().size());
        GoogleMap map = ((MapFragment) location.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container)).googleMap;
        // The current setting is read first, so the check holds whatever the default is.
        boolean zoomControls = map.getUiSettings().isZoomControlsEnabled();
        shadowOf(location).clickMenuItem(R.id.action_zoom_controls);
        assertEquals(!zoomControls, map.getUiSettings().isZoomControlsEnabled());
    }

    @Test
    public void streetViewAsksMapsForTheItemsPlace() throws Exception {
        PropertyLocationActivity location = openLocation("MCO400000006");
        location.findViewById(R.id.fragment_mapa_btn_streetview).performClick();

        Intent street = shadowOf(location).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, street.getAction());
        // The street view URI carries the same coordinates as the camera, and the package is set
        // to the maps app.
        assertEquals("google.streetview:cbll=4.639508,-74.056423", street.getDataString());
        assertEquals("com.google.android.apps.maps", street.getPackage());

        // Without the maps app the tap opens nothing and the screen stays.
        shadowOf(location.getApplication()).checkActivities(true);
        location.findViewById(R.id.fragment_mapa_btn_streetview).performClick();
        assertNull(shadowOf(location).getNextStartedActivity());
        // A tap that cannot be handled leaves nothing started and the screen still open.
        assertTrue(!location.isFinishing());
    }
}
