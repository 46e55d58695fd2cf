/*
 * Chooses the country table by reading the static InmuebleService.siteId at each call, then
 * forwards both arguments to it. siteId must already hold one of the six codes before any lookup.
 * Changing it changes the result for every caller from then on, since no state is kept here.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

public class CategoryResolver {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // A switch on a String throws NullPointerException when siteId is null, so an unset site
        // fails before reaching the default case.
        switch (InmuebleService.siteId) {
            case "MLV":
                return VenezuelaCategories.getCategoryId(tipoPropiedad, tipoOperacion);
            case "MLC":
                return ChileCategories.getCategoryId(tipoPropiedad, tipoOperacion);
            case "MLM":
                return MexicoCategories.getCategoryId(tipoPropiedad, tipoOperacion);
            case "MLA":
                return ArgentinaCategories.getCategoryId(tipoPropiedad, tipoOperacion);
            case "MLB":
                return BrazilCategories.getCategoryId(tipoPropiedad, tipoOperacion);
            case "MCO":
                return ColombiaCategories.getCategoryId(tipoPropiedad, tipoOperacion);

            // Any site code not listed, including one in different letter case, ends here, because
            // String switch matching is exact.
            default:
                throw new IllegalArgumentException("País seleccionado no soportado.");
        }
    }
}
