/*
 * Maps a property type plus an optional operation to a category id string for the "MLM" site. Only
 * Casa and Apartamento are listed, each with a general id for a null operation and ids for the
 * three operations.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class MexicoCategories {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // Si la operacion no tiene categoria para el tipo, se continua con el tipo siguiente.
        switch (tipoPropiedad) {
            case Casa:
                if (tipoOperacion == null)
                    return "MLM1466";

                // An operation with no case here falls through into the Apartamento switch for
                // another try.
                switch (tipoOperacion) {
                    case Venta:
                        return "MLM1468";

                    case Arriendo:
                        return "MLM1467";

                    case ArriendoTemporada:
                        return "MLM50729";
                }

            case Apartamento:
                if (tipoOperacion == null)
                    return "MLM1472";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLM1480";

                    case Arriendo:
                        return "MLM1479";

                    case ArriendoTemporada:
                        return "MLM50730";
                }
                // An unmatched operation on Apartamento, and any type other than the two listed,
                // leaves the switch and reaches the exception.
                break;
        }

        throw new IllegalArgumentException("Todavía no soportamos el tipo: " + tipoPropiedad);
    }
}
