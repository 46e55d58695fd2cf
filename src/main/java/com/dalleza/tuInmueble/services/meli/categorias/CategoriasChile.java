/*
 * Maps search values to strings for the Chile site: the operation enum to a category id, and
 * property-type and operation names to Spanish labels. Any value outside a method's cases throws
 * IllegalArgumentException.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;

public class CategoriasChile {

    /**
     * Each of the three supported operations gets its own id, e.g. ArriendoTemporada gives
     * "MLC1459-OPERACION-ARRIENDO_TEMPORAL".
     */
    public static String operationCategoryId(TipoOperacion type) {
        String categoryId = "";
        switch (type) {
            case Venta:
                categoryId = "MLC1459-OPERACION-VENTA";
                break;
            case Arriendo:
                categoryId = "MLC1459-OPERACION-ARRIENDO";
                break;
            case ArriendoTemporada:
                categoryId = "MLC1459-OPERACION-ARRIENDO_TEMPORAL";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return categoryId;
    }

    /**
     * Only plural inputs are accepted and they come back singular, e.g. "Casas" gives "Casa",
     * while "Casa" itself throws.
     */
    public static String propertyTypeCategory(String type) {
        String output = "";
        switch (type) {
            case "Departamentos":
                output = "Departamento";
                break;
            case "Oficinas":
                output = "Oficina";
                break;
            case "Casas":
                output = "Casa";
                break;
            case "Parcelas":
                output = "Parcela";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de propiedad: " + type);
        }
        return output;
    }

    /**
     * "Arriendo Temporal", with a space, becomes "Arriendo de temporada"; any other input besides
     * the three listed throws.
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
