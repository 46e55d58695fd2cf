/*
 * Gives the Colombia site a default map position and maps property-type and operation names to
 * Spanish labels. There is no operation category id here, so
 * CategoriasDispatcher.operationCategoryId throws for this site.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.CoordenadaGeografica;

public class CategoriasColombia {

    /**
     * Builds a new object on each call, so a caller can change the result without touching later
     * calls.
     */
    public static CoordenadaGeografica defaultCoordinates() {
        CoordenadaGeografica coordenadaGeografica = new CoordenadaGeografica();
        coordenadaGeografica.setLatitud(4.710228295047925);
        coordenadaGeografica.setLongitud(-74.07173478975892);
        return coordenadaGeografica;
    }

    /**
     * Accepts singular and plural forms, and "Haciendas - Fincas" as well, e.g. "Fincas" gives
     * "Finca".
     */
    public static String propertyTypeCategory(String type) {
        String output = "";
        switch (type) {
            case "Apartamentos":
            case "Apartamento":
                output = "Apartamento";
                break;
            case "Casas":
            case "Casa":
                output = "Casa";
                break;
            case "Fincas":
            case "Haciendas - Fincas":
            case "Finca":
                output = "Finca";
                break;
            case "Oficinas":
            case "Oficina":
                output = "Oficina";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de propiedad: " + type);
        }
        return output;
    }

    /**
     * "Alquiler" and "Arriendo" both give "Arriendo"; seasonal rental is not accepted here and
     * throws.
     */
    public static String operationTypeLabel(String type) {
        String output = "";
        switch (type) {
            case "Venta":
                output = "Venta";
                break;
            case "Alquiler":
            case "Arriendo":
                output = "Arriendo";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return output;
    }
}
