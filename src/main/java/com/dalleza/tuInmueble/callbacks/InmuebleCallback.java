package com.dalleza.tuInmueble.callbacks;

import com.dalleza.tuInmueble.models.Inmueble;

/**
 * Callback that receives one Inmueble value through its single accept method.
 */
public interface InmuebleCallback {
    void accept(Inmueble value);
}
