package com.dalleza.tuInmueble.callbacks;

import com.dalleza.tuInmueble.models.Paginacion;

/**
 * Callback that receives one Paginacion value through its single accept method.
 */
public interface PaginacionCallback {
    void accept(Paginacion value);
}
