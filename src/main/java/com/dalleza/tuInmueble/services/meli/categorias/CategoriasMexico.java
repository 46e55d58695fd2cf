/*
 * Maps search values to strings for the Mexico site. Each method returns category ids built on the
 * same prefix as the operation ids. Any value outside a method's cases throws
 * IllegalArgumentException.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;

public class CategoriasMexico {

    /**
     * Arriendo maps to "RENTA" and ArriendoTemporada to "RENTA_VACACIONAL"; other constants throw.
     */
    public static String operationCategoryId(TipoOperacion type) {
        String categoryId = "";
        switch (type) {
            case Venta:
                categoryId = "MLM1459-OPERACION-VENTA";
                break;
            case Arriendo:
                categoryId = "MLM1459-OPERACION-RENTA";
                break;
            case ArriendoTemporada:
                categoryId = "MLM1459-OPERACION-RENTA_VACACIONAL";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return categoryId;
    }

    /**
     * "Apartamento" maps to a DEPARTAMENTO id and "Casa" to CASA_SOLA; plural forms throw.
     */
    public static String propertyTypeCategory(String type) {
        String output = "";
        switch (type) {
            case "Apartamento":
                output = "MLM1459-INMUEBLE-DEPARTAMENTO";
                break;
            case "Casa":
                output = "MLM1459-INMUEBLE-CASA_SOLA";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de propiedad: " + type);
        }
        return output;
    }

    /**
     * Gives the same ids as operationCategoryId, keyed by string; "ArriendoTemporada" is written
     * without a space.
     */
    public static String operationTypeLabel(String type) {
        String output = "";
        switch (type) {
            case "Venta":
                output = "MLM1459-OPERACION-VENTA";
                break;
            case "Arriendo":
                output = "MLM1459-OPERACION-RENTA";
                break;
            case "ArriendoTemporada":
                output = "MLM1459-OPERACION-RENTA_VACACIONAL";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return output;
    }
}
