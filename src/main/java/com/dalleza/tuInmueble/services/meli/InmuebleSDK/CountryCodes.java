/*
 * Maps a site id to a two-letter country code: MLV gives VE, MCO gives CO and any other id gives
 * an empty string. A null id throws NullPointerException from the string switch.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK;

import com.dalleza.tuInmueble.MainApplication;

public class CountryCodes {

	public static String getCurrentCountryCode() {
		return getCountryCode(MainApplication.getCurrentCountry());
	}

	public static String getCountryCode(String siteId) {

		String alpha2 = "";

		switch (siteId) {
			// Venezuela
            case "MLV": alpha2 = "VE";
                break;

			// Colombia
            case "MCO": alpha2 = "CO";
                break;

            default: break;
        }
        return alpha2;
    }
}
