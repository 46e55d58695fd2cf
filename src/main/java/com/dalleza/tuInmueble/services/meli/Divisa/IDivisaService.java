/*
 * Declares two divisa exchange-rate requests, one named as synchronous, each reporting through a
 * listener.
 */
package com.dalleza.tuInmueble.services.meli.Divisa;

public interface IDivisaService {
	public void getDivisasExchangeRates(OnGetDivisasListener listener);
	void  getDivisasExchangeRatesSync(OnGetDivisasListener listener);
}
