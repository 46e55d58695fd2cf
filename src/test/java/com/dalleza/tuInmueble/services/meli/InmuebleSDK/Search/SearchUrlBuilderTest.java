/*
 * Checks the search request that SearchUrlBuilder makes from an InmuebleBusqueda and a Paginacion:
 * the URL follows the current site, and the query parameters come from the category, the bounding
 * box and the page. It also checks that Paginacion's page size follows the memory that
 * ActivityManager reports, which is set here through Robolectric's shadow. The site is static
 * state in InmuebleService, so it has to be set before a request is built.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.CoordenadaGeografica;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.Paginacion;
import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.zalraria.rest.Model.RestContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchUrlBuilderTest {

    /**
     * Builds against the "search" URL of whatever site is current and returns the RestContainer,
     * so the test can read its URL and parameters.
     */
    private static RestContainer request(InmuebleBusqueda busqueda, Paginacion page) {
        return new SearchUrlBuilder().buildSearchRequest(InmuebleService.buildUrl("search"), busqueda, page).getRestContainer();
    }

    @Test
    public void searchRequestIsBuiltFromBoxSiteCategoryAndPage() {
        // Both the request URL and the category code follow the site set here.
        InmuebleService.setSite("MLV");
        InmuebleBusqueda busqueda = new InmuebleBusqueda();
        busqueda.setTipoPropiedad(TipoPropiedad.Apartamento);
        busqueda.setOperacion(busqueda.getOperacionPorTipo(TipoOperacion.Arriendo));
        BoundingBox box = new BoundingBox();
        box.setNearLeft(new CoordenadaGeografica(10.4, -66.9));
        box.setFarRight(new CoordenadaGeografica(10.5, -66.8));
        busqueda.setBoundingBox(box);
        Paginacion page = new Paginacion();
        page.setOffset(24);
        RestContainer request = request(busqueda, page);
        assertEquals(InmuebleService.getApiBaseUrl() + "/sites/MLV/search", request.getRequestUrl());
        Map<String, Object> expected = new HashMap<>();
        // 12 is the page size Paginacion gives when this test sets no memory info.
        expected.put("limit", 12);
        expected.put("offset", 24);
        expected.put("category", "MLV1473");
        // Near-left and far-right give the two ends of each range: latitude 10.4 to 10.5 and
        // longitude -66.9 to -66.8, each pair joined by an underscore.
        expected.put("item_location", "lat:10.4_10.5,lon:-66.9_-66.8");
        assertEquals(expected, request.getUrlParameters());

        // Colombia's houses for sale, first page; without a box the request carries nothing.
        InmuebleService.setSite("MCO");
        // A search with no property type and no operation set still gets a category: MCO1468.
        InmuebleBusqueda houses = new InmuebleBusqueda();
        houses.setBoundingBox(box);
        request = request(houses, new Paginacion());
        assertEquals(InmuebleService.getApiBaseUrl() + "/sites/MCO/search", request.getRequestUrl());
        assertEquals("MCO1468", request.getUrlParameters().get("category"));
        // A new Paginacion starts at offset 0.
        assertEquals(0, request.getUrlParameters().get("offset"));
        houses.setBoundingBox(null);
        // Without a bounding box, no parameter is sent at all, not even the limit, offset or
        // category.
        assertTrue(request(houses, new Paginacion()).getUrlParameters().isEmpty());
    }

    @Test
    public void pageSizeFollowsTheDeviceMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4,000,000,000 bytes total and 2,500,000,000 available give a page of 36.
        info.totalMem = 4000000000L;
        info.availMem = 2500000000L;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
        assertEquals(36, new Paginacion().getLimit());
        // 2,000,000,000 bytes total and 800,000,000 available give a page of 24. The shadow is
        // updated before each new Paginacion is created.
        info.totalMem = 2000000000L;
        info.availMem = 800000000L;
        shadowOf(am).setMemoryInfo(info);
        assertEquals(24, new Paginacion().getLimit());
    }
}
