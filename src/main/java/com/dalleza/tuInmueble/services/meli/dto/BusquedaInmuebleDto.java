/*
 * Declares a type that has no fields or methods.
 */
package com.dalleza.tuInmueble.services.meli.dto;

public class BusquedaInmuebleDto {
}
