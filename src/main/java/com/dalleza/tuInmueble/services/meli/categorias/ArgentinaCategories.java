/*
 * Maps a property type plus an optional operation to a fixed category id string for the "MLA"
 * site, the table CategoryResolver picks for that site code. A null operation returns the type's
 * general id, and otherwise a nested switch picks the id for that operation.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class ArgentinaCategories {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // Si la operacion no tiene categoria para el tipo, se continua con el tipo siguiente.
        switch (tipoPropiedad) {
            // There is no break after each nested switch, so a Casa whose operation has no case
            // here falls into the Apartamento branch, and so on down the chain.
            case Casa:
                if (tipoOperacion == null)
                    return "MLA1466";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLA1468";

                    case Arriendo:
                        return "MLA1467";

                    case ArriendoTemporada:
                        return "MLA50278";
                }

            case Apartamento:
                if (tipoOperacion == null)
                    return "MLA1472";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLA1474";

                    case Arriendo:
                        return "MLA1473";

                    case ArriendoTemporada:
                        return "MLA50279";
                }

            case Oficina:
                if (tipoOperacion == null)
                    return "MLA50538";

                // Oficina has no ArriendoTemporada case, so that pair falls through to Finca.
                // Finca's switch matches only Venta, and the line after it returns "MLA50544".
                switch (tipoOperacion) {
                    case Venta:
                        return "MLA50540";

                    case Arriendo:
                        return "MLA50539";
                }

            case Finca:
                if (tipoOperacion == null)
                    return "MLA50544";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLA50548";
                }

                // This is reached by Finca with any operation other than Venta, and by any
                // operation that fell through from the branches above.
                return "MLA50544";

            // Any property type without a case throws here. A null tipoPropiedad fails earlier,
            // because a switch on a null enum throws NullPointerException.
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo: " + tipoPropiedad);
        }
    }
}
