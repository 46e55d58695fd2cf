/*
 * Maps a property type plus an optional operation to a category id string for the "MCO" site. Four
 * types each have a general id for a null operation plus Venta and Arriendo ids, with no
 * ArriendoTemporada case anywhere.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class ColombiaCategories {
    public static String getCategoryId(TipoPropiedad tipoPropiedad, TipoOperacion tipoOperacion) {
        // Si la operacion no tiene categoria para el tipo, se continua con el tipo siguiente.
        switch (tipoPropiedad) {
            case Casa:
                if (tipoOperacion == null)
                    return "MCO1466";

                // Casa with ArriendoTemporada matches no nested case here or below. It falls
                // through Apartamento, Oficina and Finca, then throws with a message naming Casa,
                // not the operation.
                switch (tipoOperacion) {
                    case Venta:
                        return "MCO1468";

                    case Arriendo:
                        return "MCO1467";
                }

            case Apartamento:
                if (tipoOperacion == null)
                    return "MCO1472";

                switch (tipoOperacion) {
                    case Venta:
                        return "MCO1474";

                    case Arriendo:
                        return "MCO1473";
                }

            case Oficina:
                if (tipoOperacion == null)
                    return "MCO1478";

                switch (tipoOperacion) {
                    case Venta:
                        return "MCO6401";

                    case Arriendo:
                        return "MCO6399";
                }

            case Finca:
                if (tipoOperacion == null)
                    return "MCO1496";

                switch (tipoOperacion) {
                    case Venta:
                        return "MCO6403";

                    case Arriendo:
                        return "MCO6402";
                }
                // Reached only by an operation left unmatched after Finca. Types with no case skip
                // straight past it to the same exception.
                break;
        }

        throw new IllegalArgumentException("Todavía no soportamos el tipo: " + tipoPropiedad);
    }
}
