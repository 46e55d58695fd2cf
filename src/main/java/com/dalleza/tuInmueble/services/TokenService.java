/*
 * Adds a bearer Authorization header, taken from the application's current token, on top of the
 * default headers. The constructor adds it only when a token exists and TokenManager reports it as
 * valid. applyDefaultHeaders later refreshes it whenever a token exists, with no validity check.
 */
package com.dalleza.tuInmueble.services;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.functions.Utils;

public abstract class TokenService extends HeaderedService {

	public TokenService(){
		super();

		System.out.println("The Token is valid:"+ TokenManager.hasValidToken());

		if(MainApplication.getToken()!=null && TokenManager.hasValidToken()){
			webServiceFactory.getRequestHeaders()
				.add("Authorization","Bearer "+MainApplication.getToken().getAccessToken());
		}
	}
	@Override
	protected void applyDefaultHeaders(){
		Utils.logDebug(getClass().getCanonicalName(), "The Token is valid:"+ TokenManager.hasValidToken());
		Utils.logDebug(getClass().getCanonicalName(), "We Have token:"+(MainApplication.getToken() != null && MainApplication.getToken().getAccessToken() != null));
		Utils.logDebug(getClass().getCanonicalName(), "We Have token:"+(MainApplication.getToken() == null ? null : MainApplication.getToken().getTokenType()));

		// Removing before adding keeps a single Authorization value, such as "Bearer abc" after
		// the token changes. Content-Type and User-Agent are not re-added, because super is not
		// called.
		if(MainApplication.getToken()!=null ){
			webServiceFactory.getRequestHeaders().remove("Authorization");
			webServiceFactory.getRequestHeaders()
				.add("Authorization","Bearer "+MainApplication.getToken().getAccessToken());
		}
	}

}
