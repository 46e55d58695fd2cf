/*
 * Fetches listings through SearchService from a local stub server and checks how one item answer
 * becomes an Inmueble: its attribute groups, seller, contact, photos, coordinates and portal link.
 * Before each test the server is started, the stored profile is cleared and the site is set to
 * MCO; after each test the server is stopped. The fetch helper waits for the asynchronous listener
 * by sleeping and draining the Robolectric main looper. The second test changes the stub server's
 * static JSON data by reflection before fetching, so it depends on that field's name and layout.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.models.Atributo;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import tuinmueble.stubserver.StubServer;

/** The item as the detail screen gets it from the server's answer (GET {site}/items/{id}). */
@RunWith(RobolectricTestRunner.class)
public class SearchServiceItemTest {
    /**
     * Base address returned by StubServer.start(); the expected photo and portal URLs are built
     * from it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The profile and the site are static state shared by all tests, so both are reset before
        // each test.
        SessionManager.clearProfile();
        InmuebleService.setSite("MCO");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The item the listener gets, waiting up to 5 s. */
    private static Inmueble fetch(String id) throws InterruptedException {
        // A one-element array lets the lambda hand back its result, because a captured local
        // variable must be effectively final.
        final Inmueble[] got = new Inmueble[1];
        // An Activity is built and set up only to be passed as the third argument of getInmueble.
        new SearchService().getInmueble(id, inmueble -> got[0] = inmueble, Robolectric.buildActivity(Activity.class).setup().get());
        // At most 50 rounds of 100 ms, which gives the 5 s. idle() runs the queued main-looper
        // tasks, where the listener is delivered. The loop stops as soon as the item arrives; on a
        // timeout the method returns null, so the caller's first getter fails.
        for (int i = 0; i < 50 && got[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got[0];
    }

    /**
     * Reduces a group to its names in order, so it can be compared with List.of.
     */
    private static List<String> names(List<Atributo> atributos) {
        List<String> names = new ArrayList<>();
        for (Atributo atributo : atributos)
            names.add(atributo.getName());
        return names;
    }

    @Test
    public void itemMapsAttributesSellerContactPhotosAndPlace() throws Exception {
        Inmueble item = fetch("MCO400000001");

        assertEquals("Apartamento", item.getTipoPropiedadString());
        assertEquals("Venta", item.getTipoOperacionString());
        // "No" and blank values are dropped; a group left empty stays, empty.
        assertEquals(List.of("Estrato", "Parqueaderos", "Administración"), names(item.getAtributos().get("principales")));
        assertEquals(List.of("Balcón", "Cocina integral"), names(item.getAtributos().get("caracteristicas")));
        assertTrue(item.getAtributos().get("condiciones negociacion").isEmpty());

        assertEquals("Inmobiliaria Andina", item.getSeller().getName());
        assertTrue(item.getSeller().getEsCorredor());
        assertEquals("Chicó", item.getSeller().getAddress().getCity().getName());
        assertEquals("Ana María Rojas", item.getSellerContact().getContact());
        assertEquals("576017432210", item.getSellerContact().getPhone());
        assertEquals("573104567890", item.getSellerContact().getPhone2());

        // Photos are expected under the stub server's /img/{id}/ path, numbered from 1, and the
        // first one doubles as the thumbnail.
        String photos = server + "/img/MCO400000001/";
        assertArrayEquals(new String[]{photos + "1.png", photos + "2.png", photos + "3.png", photos + "4.png"}, item.getImagenesUrl());
        assertEquals(photos + "1.png", item.getThumbnail());
        // A tolerance of 1e-6 absorbs rounding in the parsed double.
        assertEquals(4.71172, item.getLatitud(), 1e-6);
        assertEquals(-74.064952, item.getLongitud(), 1e-6);

        // A private seller is no agency.
        assertFalse(fetch("MCO400000002").getSeller().getEsCorredor());
    }

    @Test
    public void aSellerWithoutAddressOrAnUnreadableCoordinateLeavesOnlyThoseOut() throws Exception {
        // This object is the data the stub server answers from, so the edits below change what the
        // following fetch receives.
        JsonNode data = ReflectionHelpers.getStaticField(StubServer.class, "data");
        ((ObjectNode) data.get("sellers").get("pacifico")).remove("address");
        ((ObjectNode) data.get("listings").get(17).get("location")).put("latitude", "3,461483");
        Inmueble item = fetch("MCO400000018");
        // With its address removed, the seller is left out entirely instead of being kept without
        // an address.
        assertEquals(null, item.getSeller());
        assertEquals(null, item.getUbicacion());
        // Only the failed parts are dropped: the photos and the portal link are still mapped.
        assertEquals(3, item.getImagenesUrl().length);
        assertEquals(server + "/p/MCO400000018", item.getPortalUrl());
    }
}
