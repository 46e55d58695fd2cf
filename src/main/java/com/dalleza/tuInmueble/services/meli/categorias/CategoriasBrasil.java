/*
 * Maps search values to strings for the Brasil site. Unlike the Spanish-speaking sites, every
 * method here returns category ids, not display labels. Any value outside a method's cases throws
 * IllegalArgumentException.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.TipoOperacion;

public class CategoriasBrasil {

    /**
     * Venta, Arriendo and ArriendoTemporada map to ids; any other constant throws.
     */
    public static String operationCategoryId(TipoOperacion type) {
        String categoryId = "";
        switch (type) {
            case Venta:
                categoryId = "MLB1459-TIPO-VENDA";
                break;
            case Arriendo:
                categoryId = "MLB1459-TIPO-ALUGUEL";
                break;
            case ArriendoTemporada:
                categoryId = "MLB1459-TIPO-TEMPORADA";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return categoryId;
    }

    /**
     * Only "Casa" and "Apartamento" are accepted; plural forms throw.
     */
    public static String propertyTypeCategory(String type) {
        String output = "";
        switch (type) {
            case "Casa":
                output = "MLB1459-IMOVEL-CASA";
                break;
            case "Apartamento":
                output = "MLB1459-IMOVEL-APARTAMENTO";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de propiedad: " + type);
        }
        return output;
    }

    /**
     * Returns the same ids as operationCategoryId, but keyed by string; "ArriendoTemporada" has no
     * space here.
     */
    public static String operationTypeLabel(String type) {
        String output = "";
        switch (type) {
            case "Venta":
                output = "MLB1459-TIPO-VENDA";
                break;
            case "Arriendo":
                output = "MLB1459-TIPO-ALUGUEL";
                break;
            case "ArriendoTemporada":
                output = "MLB1459-TIPO-TEMPORADA";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + type);
        }
        return output;
    }
}
