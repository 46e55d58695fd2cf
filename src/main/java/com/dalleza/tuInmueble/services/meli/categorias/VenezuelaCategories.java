/*
 * Maps a property type plus an optional operation to a category id string for the "MLV" site.
 * Casa, Apartamento, Oficina and Finca each have a general id for a null operation plus Venta and
 * Arriendo ids, and none has ArriendoTemporada.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class VenezuelaCategories {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // Si la operacion no tiene categoria para el tipo, se continua con el tipo siguiente.
        switch (tipoPropiedad) {
            case Casa:
                if (tipoOperacion == null)
                    return "MLV1466";

                // Without breaks, Casa with ArriendoTemporada drops through every later branch,
                // finds no match, and ends in the exception naming Casa.
                switch (tipoOperacion) {
                    case Venta:
                        return "MLV1468";

                    case Arriendo:
                        return "MLV1467";
                }

            case Apartamento:
                if (tipoOperacion == null)
                    return "MLV1472";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLV1474";

                    case Arriendo:
                        return "MLV1473";
                }

            case Oficina:
                if (tipoOperacion == null)
                    return "MLV1478";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLV1489";

                    case Arriendo:
                        return "MLV1488";
                }

            case Finca:
                if (tipoOperacion == null)
                    return "MLV50964";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLV50966";

                    case Arriendo:
                        return "MLV50965";
                }
                // Only an operation unmatched after Finca arrives here; types with no case go
                // directly to the exception below.
                break;
        }

        throw new IllegalArgumentException("Todavía no soportamos el tipo: " + tipoPropiedad);
    }
}
