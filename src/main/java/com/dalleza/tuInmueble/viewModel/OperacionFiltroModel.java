/*
 * Carries the choices of an operation filter as public fields: the operation type, the currency
 * type, and the spinner entries for the lower and upper price bounds. Serialization needs every
 * field's type to be serializable too.
 */
package com.dalleza.tuInmueble.viewModel;

import com.dalleza.tuInmueble.adapters.DataAdapterSpinner;
import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;

import java.io.Serializable;

public class OperacionFiltroModel implements Serializable {
    public TipoOperacion TipoOperacion;
    public TipoDivisa TipoDivisa;
    public DataAdapterSpinner PrecioDesde;
    public DataAdapterSpinner PrecioHasta;
}
