/*
 * Gives the Venezuela site a default map position and maps property-type and operation names to
 * Spanish labels. There is no operation category id here. Any value outside a method's cases
 * throws IllegalArgumentException.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.CoordenadaGeografica;

public class CategoriasVenezuela {

    /**
     * A new object is built on each call, so callers do not share one instance.
     */
    public static CoordenadaGeografica defaultCoordinates() {
        CoordenadaGeografica coordenadaGeografica = new CoordenadaGeografica();
        coordenadaGeografica.setLatitud(10.468987080243206);
        coordenadaGeografica.setLongitud(-66.80391194298863);
        return coordenadaGeografica;
    }

    /**
     * Singular, plural and "Haciendas - Fincas" inputs are all accepted, e.g. "Oficinas" gives
     * "Oficina".
     */
    public static String propertyTypeCategory(String tipo) {
        String output = "";
        switch (tipo) {
            case "Apartamentos":
            case "Apartamento":
                output = "Apartamento";
                break;
            case "Oficinas":
            case "Oficina":
                output = "Oficina";
                break;
            case "Casas":
            case "Casa":
                output = "Casa";
                break;
            case "Haciendas - Fincas":
            case "Fincas":
            case "Finca":
                output = "Finca";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de propiedad: " + tipo);
        }

        return output;
    }

    /**
     * Both "Arriendo" and "Alquiler" give "Alquiler", the reverse of Colombia's choice; seasonal
     * rental throws.
     */
    public static String operationTypeLabel(String tipo) {
        String output = "";
        switch (tipo) {
            case "Arriendo":
            case "Alquiler":
                output = "Alquiler";
                break;
            case "Venta":
                output = "Venta";
                break;
            default:
                throw new IllegalArgumentException("Todavía no soportamos el tipo de operación: " + tipo);
        }
        return output;
    }
}
