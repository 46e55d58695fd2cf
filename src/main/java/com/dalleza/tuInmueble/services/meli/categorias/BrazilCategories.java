/*
 * Maps a property type plus an optional operation to a category id string for the "MLB" site. Only
 * Casa and Apartamento have ids. A null operation gives the general id, and each of the three
 * operations has its own id.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class BrazilCategories {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // Si la operacion no tiene categoria para el tipo, se continua con el tipo siguiente.
        switch (tipoPropiedad) {
            // A Casa operation with no case here falls through into the Apartamento branch and
            // takes its id from that switch.
            case Casa:
                if (tipoOperacion == null)
                    return "MLB1466";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLB1468";

                    case Arriendo:
                        return "MLB1467";

                    case ArriendoTemporada:
                        return "MLB6484";
                }

            case Apartamento:
                if (tipoOperacion == null)
                    return "MLB1472";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLB1480";

                    case Arriendo:
                        return "MLB1479";

                    case ArriendoTemporada:
                        return "MLB6485";
                }
                // Any operation unmatched for Apartamento exits the switch. So do Oficina, Finca
                // or any other type, since they have no case, and all of them reach the exception
                // below.
                break;
        }

        throw new IllegalArgumentException("Todavía no soportamos el tipo: " + tipoPropiedad);
    }
}
