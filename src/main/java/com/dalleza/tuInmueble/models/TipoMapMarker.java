package com.dalleza.tuInmueble.models;

/**
 * Kinds of map marker: Inmueble or InfoBarrio.
 */
public enum TipoMapMarker {
    Inmueble,
    InfoBarrio
}
