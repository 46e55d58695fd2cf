/*
 * Maps search values to strings for the Argentina site: the operation enum to a category id, and
 * property-type and operation names to labels. Each method throws IllegalArgumentException for any
 * value outside its cases, and a null argument makes the switch throw NullPointerException.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;

public class CategoriasArgentina {

    /**
     * Covers three operations, e.g. Arriendo gives "MLA1459-OPERACION-ALQUILER"; every other
     * TipoOperacion constant throws.
     */
    public static String operationCategoryId(TipoOperacion type) {
        String categoryId = "";
        switch (type) {
            case Venta:
                categoryId = "MLA1459-OPERACION-VENTA";
                break;
            case Arriendo:
                categoryId = "MLA1459-OPERACION-ALQUILER";
                break;
            case ArriendoTemporada:
                categoryId = "MLA1459-OPERACION-ALQUILER_DE_TEMPORADA";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return categoryId;
    }

    /**
     * Matching is exact and case-sensitive, e.g. "casa" throws. Both "Apartamentos" and
     * "Apartamento" give "Apartamento".
     */
    public static String propertyTypeCategory(String type) {
        String output = "";
        switch (type) {
            case "Casa":
                output = "Casa";
                break;
            case "Apartamentos":
            case "Apartamento":
                output = "Apartamento";
                break;
            case "Oficina y Consultorio":
                output = "Oficina";
                break;
            case "Finca, Nicho y Bóveda":
                output = "Finca";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de propiedad: " + type);
        }
        return output;
    }

    /**
     * The input "Arriendo Temporal" is spelled with a space, and becomes "Arriendo de temporada".
     */
    public static String operationTypeLabel(String type) {
        String output = "";
        switch (type) {
            case "Venta":
                output = "Venta";
                break;
            case "Arriendo":
                output = "Arriendo";
                break;
            case "Arriendo Temporal":
                output = "Arriendo de temporada";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return output;
    }
}
