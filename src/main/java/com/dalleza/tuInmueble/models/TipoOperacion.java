package com.dalleza.tuInmueble.models;

/**
 * Operation kinds that a listing or a search filter can carry.
 */
public enum TipoOperacion {
    Arriendo,
    Venta,
    ArriendoTemporada;
}
