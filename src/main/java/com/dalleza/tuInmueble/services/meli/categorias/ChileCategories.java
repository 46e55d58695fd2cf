/*
 * Maps a property type plus an optional operation to a category id string for the "MLC" site. All
 * four types have a general id for a null operation and ids for Venta, Arriendo and
 * ArriendoTemporada. For Oficina and for Finca, Arriendo and ArriendoTemporada return the same id.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class ChileCategories {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // Si la operacion no tiene categoria para el tipo, se continua con el tipo siguiente.
        switch (tipoPropiedad) {
            // Each nested switch lacks a break, so an operation with no case here falls into the
            // next type's branch and is matched again there.
            case Casa:
                if (tipoOperacion == null)
                    return "MLC1466";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLC5628";

                    case Arriendo:
                        return "MLC6406";

                    case ArriendoTemporada:
                        return "MLC116364";
                }

            case Apartamento:
                if (tipoOperacion == null)
                    return "MLC1472";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLC1480";

                    case Arriendo:
                        return "MLC6407";

                    case ArriendoTemporada:
                        return "MLC116367";
                }

            case Oficina:
                if (tipoOperacion == null)
                    return "MLC1478";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLC1474";

                    case Arriendo:
                        return "MLC6409";

                    // ArriendoTemporada shares "MLC6409" with Arriendo for Oficina, so the two
                    // operations cannot be told apart from this id.
                    case ArriendoTemporada:
                        return "MLC6409";
                }

            case Finca:
                if (tipoOperacion == null)
                    return "MLC1496";

                switch (tipoOperacion) {
                    case Venta:
                        return "MLC6405";

                    case Arriendo:
                        return "MLC6404";

                    // The same sharing applies here: both rental operations on Finca return
                    // "MLC6404".
                    case ArriendoTemporada:
                        return "MLC6404";
                }
                // An operation that still has no match after Finca, or a type without a case,
                // leaves the switch and throws below.
                break;
        }

        throw new IllegalArgumentException("Todavía no soportamos el tipo: " + tipoPropiedad);
    }
}
