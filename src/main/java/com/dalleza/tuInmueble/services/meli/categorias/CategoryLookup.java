/*
 * Gives callers an instance method that forwards to the static CategoryResolver, so its result
 * also depends on the current InmuebleService.siteId.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class CategoryLookup {

    public String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        return CategoryResolver.getCategoryId(tipoPropiedad, tipoOperacion);
    }

}
