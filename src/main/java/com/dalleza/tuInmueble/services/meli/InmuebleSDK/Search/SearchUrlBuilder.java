/*
 * Builds GET requests for the search and item endpoints, turning a search's filters into a map of
 * query parameters. buildSearchRequest sets the URL and method on a new BaseWebCall's
 * RestContainer and attaches the map from buildUrlParams. buildItemRequest does the same without
 * any parameters. buildUrlParams returns an empty map when the search has no bounding box, so
 * paging, category and every filter are then left out. Prices given in a currency other than Peso
 * are converted to Peso before they go into the "price" range.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search;

import com.zalraria.rest.Definitions.DefinitionsHttpMethods;
import com.zalraria.rest.Model.BaseWebCall;
import com.zalraria.rest.Model.RestContainer;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.Paginacion;
import com.dalleza.tuInmueble.models.common.moneda.Moneda;
import com.dalleza.tuInmueble.models.common.moneda.MonedaConverter;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;
import com.dalleza.tuInmueble.services.meli.categorias.CategoryLookup;

import java.util.HashMap;
import java.util.Map;

public class SearchUrlBuilder {

    /**
     * A new CategoryLookup is made on each call and is given the property type plus the
     * operation's TipoOperacion.
     */
    private String categoryFor(InmuebleBusqueda busqueda) {
        return new CategoryLookup().getCategoryId(busqueda.getTipoPropiedad(), busqueda.getOperacion().TipoOperacion);
    }

    private Map<String, Object> buildUrlParams(InmuebleBusqueda busqueda, Paginacion paginacion) {
        Map<String, Object> urlParameters = new HashMap<String, Object>();

        // Returning here skips everything below, including limit and offset, not just the location
        // filter.
        if (busqueda.getBoundingBox() == null) {
            return urlParameters;
        }
        urlParameters.put("limit", paginacion.getLimit());
        urlParameters.put("offset", paginacion.getOffset());
        String item_location;

        BoundingBox boundingBox = busqueda.getBoundingBox();
        // Latitudes come first, then longitudes, each as near-left_far-right; e.g. near-left
        // (-34.6, -58.5) and far-right (-34.5, -58.3) give "lat:-34.6_-34.5,lon:-58.5_-58.3".
        item_location = String.format(
                "lat:%s_%s,lon:%s_%s",
                String.valueOf(boundingBox.getNearLeft().getLatitud()),
                String.valueOf(boundingBox.getFarRight().getLatitud()),
                String.valueOf(boundingBox.getNearLeft().getLongitud()),
                String.valueOf(boundingBox.getFarRight().getLongitud())
        );

        urlParameters.put("category", categoryFor(busqueda));
        urlParameters.put("item_location", item_location);

        // Rangos de precio
        if ((busqueda.getOperacion().PrecioDesde.getValue() > 0 || busqueda.getOperacion().PrecioHasta.getValue() > 0)) {
            // Both ends start from the raw values. An end left at 0 is still written into the
            // range, e.g. only a maximum of 150000 gives "0.0-150000.0".
            float preciosMinimo = busqueda.getOperacion().PrecioDesde.getValue(),
                    preciosMaximo = busqueda.getOperacion().PrecioHasta.getValue();

            // Only positive ends are converted, so a 0 end keeps meaning "no limit" instead of
            // becoming a converted amount.
            if (busqueda.getOperacion().TipoDivisa != TipoDivisa.Peso) { // si no está en pesos, convertimos
                if (busqueda.getOperacion().PrecioDesde.getValue() > 0) {
                    Moneda moneda = new Moneda(busqueda.getOperacion().TipoDivisa, busqueda.getOperacion().PrecioDesde.getValue());
                    preciosMinimo = MonedaConverter.convertTo(TipoDivisa.Peso, moneda).getMonto().floatValue();
                }
                if (busqueda.getOperacion().PrecioHasta.getValue() > 0) {
                    Moneda moneda = new Moneda(busqueda.getOperacion().TipoDivisa, busqueda.getOperacion().PrecioHasta.getValue());
                    preciosMaximo = MonedaConverter.convertTo(TipoDivisa.Peso, moneda).getMonto().floatValue();

                }
            }

            // Checked again after conversion, so the range is dropped if both ends end up at 0 or
            // below.
            if (preciosMinimo > 0 || preciosMaximo > 0) {
                urlParameters.put("price", String.format("%s-%s", preciosMinimo, preciosMaximo));
            }
        }

        // Superficie Mínima y Máxima
        if (busqueda.getSuperficieDesde() > 0 || busqueda.getSuperficieHasta() > 0) {
            // Same "from-to" form as price, with 0 written for an end that is not set.
            urlParameters.put("SUP", String.format("%s-%s", busqueda.getSuperficieDesde(), busqueda.getSuperficieHasta()));
        }
        // Filtros adicionales a la búsqueda
        if (busqueda.getDormitorios() > 0) {
            urlParameters.put("bedrooms", busqueda.getDormitorios());
        }
        if (busqueda.getBanos() > 0) {
            urlParameters.put("bathrooms", busqueda.getBanos());
        }
        // Sent as the string "1" only when true; false adds no parameter at all.
        if (busqueda.getSoloAmoblado()) {
            urlParameters.put("furnished", "1");
        }
        return urlParameters;
    }

    public BaseWebCall buildItemRequest(String url) {
        BaseWebCall call = new BaseWebCall();
        RestContainer container = call.getRestContainer();

        container.setRequestUrl(url);
        container.setMyHttpMethod(DefinitionsHttpMethods.METHOD_GET);
        // Logs the URL alone; no query parameters are attached on this path.
        Utils.logDebug("AppMapa", "Url Item: " + call.getRestContainer().getRequestUrl());
        return call;
    }

    public BaseWebCall buildSearchRequest(String url, InmuebleBusqueda busqueda, Paginacion paginacion) {
        BaseWebCall call = new BaseWebCall();
        RestContainer container = call.getRestContainer();

        container.setRequestUrl(url);
        container.setMyHttpMethod(DefinitionsHttpMethods.METHOD_GET);
        // The map may be empty (no bounding box), in which case the request carries the bare URL.
        container.setUrlParameters(buildUrlParams(busqueda, paginacion));
        Utils.logDebug("AppMapa", "Url: " + call.getRestContainer().getRequestUrl());
        return call;
    }
}
