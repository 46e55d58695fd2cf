/*
 * MapMarker specialised to carry an Inmueble; all of its behaviour comes from MapMarker.
 */
package com.dalleza.tuInmueble.models;

public class InmuebleMapMarker extends MapMarker<Inmueble> {

    public InmuebleMapMarker() {
        super();
    }
}
