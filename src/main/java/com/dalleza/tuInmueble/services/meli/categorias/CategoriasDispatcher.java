/*
 * Routes each category lookup to the country class chosen by the static InmuebleService.siteId.
 * The id is read on every call, so changing it changes later results. A null siteId makes each
 * switch throw NullPointerException. Not every site supports every lookup, so a call can throw
 * IllegalArgumentException for a site another method accepts.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.dalleza.tuInmueble.models.CoordenadaGeografica;
import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

public class CategoriasDispatcher {

    /**
     * Only "MLV" gets the Venezuela position; every other site, including an unknown one, falls
     * back to the Colombia position instead of throwing.
     */
    public static CoordenadaGeografica defaultCoordinates() {
        CoordenadaGeografica coordenada;
        switch (InmuebleService.siteId) {
            case "MCO": {
                coordenada = CategoriasColombia.defaultCoordinates();
                break;
            }
            case "MLV": {
                coordenada = CategoriasVenezuela.defaultCoordinates();
                break;
            } default: {
                coordenada = CategoriasColombia.defaultCoordinates();
                break;
            }
        }
        return coordenada;
    }

    /**
     * Only four sites have operation ids; "MCO" and "MLV" reach default and throw.
     */
    public static String operationCategoryId(TipoOperacion type) {
        String categoryId;
        switch (InmuebleService.siteId) {
            case "MLC": {
                categoryId = CategoriasChile.operationCategoryId(type);
                break;
            }
            case "MLM": {
                categoryId = CategoriasMexico.operationCategoryId(type);
                break;
            }
            case "MLA": {
                categoryId = CategoriasArgentina.operationCategoryId(type);
                break;
            }
            case "MLB": {
                categoryId = CategoriasBrasil.operationCategoryId(type);
                break;
            }

            default: {
                throw new IllegalArgumentException("País seleccionado no soportado.");
            }
        }
        return categoryId;
    }

    /**
     * Covers all six sites; the country class may still throw for a type it does not know.
     */
    public static String propertyTypeCategory(String type) {
        String output;
        switch (InmuebleService.siteId) {
            case "MLC": {
                output = CategoriasChile.propertyTypeCategory(type);
                break;
            }
            case "MLM": {
                output = CategoriasMexico.propertyTypeCategory(type);
                break;
            }
            case "MLA": {
                output = CategoriasArgentina.propertyTypeCategory(type);
                break;
            }
            case "MLB": {
                output = CategoriasBrasil.propertyTypeCategory(type);
                break;
            }
            case "MCO": {
                output = CategoriasColombia.propertyTypeCategory(type);
                break;
            }
            case "MLV": {
                output = CategoriasVenezuela.propertyTypeCategory(type);
                break;
            }
            default: {
                throw new IllegalArgumentException("País seleccionado no soportado.");
            }
        }
        return output;
    }

    /**
     * The results differ in kind: "MLB" and "MLM" return category ids, while the other four return
     * display text.
     */
    public static String operationTypeLabel(String type) {
        String output;
        switch (InmuebleService.siteId) {
            case "MLC": {
                output = CategoriasChile.operationTypeLabel(type);
                break;
            }
            case "MLM": {
                output = CategoriasMexico.operationTypeLabel(type);
                break;
            }
            case "MLA": {
                output = CategoriasArgentina.operationTypeLabel(type);
                break;
            }
            case "MLB": {
                output = CategoriasBrasil.operationTypeLabel(type);
                break;
            }
            case "MCO": {
                output = CategoriasColombia.operationTypeLabel(type);
                break;
            }
            case "MLV": {
                output = CategoriasVenezuela.operationTypeLabel(type);
                break;
            }
            default: {
                throw new IllegalArgumentException("País seleccionado no soportado.");
            }
        }
        return output;
    }
}
