package com.dalleza.tuInmueble.callbacks;

import com.dalleza.tuInmueble.adapters.ListInmueblesVisitados;

/**
 * Callback that receives one ListInmueblesVisitados value through its single accept method.
 */
public interface ListInmueblesVisitadosCallback {
    void accept(ListInmueblesVisitados value);
}
