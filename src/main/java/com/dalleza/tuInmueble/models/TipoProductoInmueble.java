package com.dalleza.tuInmueble.models;

/**
 * Product kinds: Propiedad or Proyecto.
 */
public enum TipoProductoInmueble {
    Propiedad,
    Proyecto
}
