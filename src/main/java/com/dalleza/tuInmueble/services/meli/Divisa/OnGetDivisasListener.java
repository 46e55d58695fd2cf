/*
 * Callback that receives the list of DivisaRawData for the IDivisaService requests.
 */
package com.dalleza.tuInmueble.services.meli.Divisa;

import com.dalleza.tuInmueble.models.common.moneda.DivisaRawData;

import java.util.List;

public interface OnGetDivisasListener {
	void OnGetDivisas(List<DivisaRawData> divisaRawDatas);
}
