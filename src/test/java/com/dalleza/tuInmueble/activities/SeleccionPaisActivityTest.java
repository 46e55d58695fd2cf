/*
 * A Robolectric test for the country picker, run against the stub server. The button for the
 * current site carries the selected background. A choice records the country in MainApplication,
 * sets InmuebleService.siteId and starts the search screen. The second half opens the picker from
 * the search drawer, after a search with a bounding box has been stored, and shows that switching
 * country clears that box.
 */
package com.dalleza.tuInmueble.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dalleza.tuInmueble.datastore.SessionTestHelper;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tuinmueble.stubserver.StubServer;

/** The current country is marked; a choice switches the site and reopens the search. */
@RunWith(RobolectricTestRunner.class)
public class SeleccionPaisActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void aChoiceSwitchesTheSiteAndReopensTheSearch() throws Exception {
        // The site is set first because the picker marks whichever country the current site
        // belongs to.
        InmuebleService.setSite("MCO");
        SeleccionPaisActivity screen = Robolectric.buildActivity(SeleccionPaisActivity.class).setup().get();
        assertEquals(R.drawable.celda_icono_radio_button_selected_right,
                shadowOf(screen.findViewById(R.id.btn_pais_colombia).getBackground()).getCreatedFromResId());
        // No search stored yet.
        screen.findViewById(R.id.btn_pais_venezuela).performClick();
        // The Venezuela choice sets both the application's country and the service's site to
        // "MLV".
        assertEquals(BusquedaActivity.class.getName(), SessionTestHelper.started().getComponent().getClassName());
        assertEquals("MLV", MainApplication.getCurrentCountry());
        assertEquals("MLV", InmuebleService.siteId);

        // From the search screen's drawer: the stored search forgets its area in the other country.
        BusquedaActivity search = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        // Opening the search screen stores a search with an area asynchronously, so the test waits
        // for a bounding box before switching country.
        SessionTestHelper.await(() -> StoreProvider.getStore(InmuebleBusqueda.class).load() != null
                && ((InmuebleBusqueda) StoreProvider.getStore(InmuebleBusqueda.class).load()).getBoundingBox() != null);
        search.findViewById(R.id.drawer_layout_lyt_seleccion_pais).performClick();
        // The picker is built from the intent started by the drawer row; Venezuela is now the
        // marked choice.
        screen = Robolectric.buildActivity(SeleccionPaisActivity.class, SessionTestHelper.started()).setup().get();
        assertEquals(R.drawable.celda_icono_radio_button_selected_right,
                shadowOf(screen.findViewById(R.id.btn_pais_venezuela).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.btn_pais_colombia).performClick();
        assertEquals(BusquedaActivity.class.getName(), SessionTestHelper.started().getComponent().getClassName());
        assertEquals("MCO", InmuebleService.siteId);
        // Switching back to Colombia keeps the stored search but removes its bounding box.
        assertNull(((InmuebleBusqueda) StoreProvider.getStore(InmuebleBusqueda.class).load()).getBoundingBox());
    }
}
