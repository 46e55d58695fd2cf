/*
 * Adds a JSON Content-Type and a User-Agent naming the Android release, such as
 * TuInmueble/Android-13, to each subclass's request headers at construction.
 */
package com.dalleza.tuInmueble.services;

import android.os.Build;

public abstract class HeaderedService extends BaseService {

	public HeaderedService() {

		webServiceFactory.getRequestHeaders().add("Content-Type", "application/json");
	    
		webServiceFactory.getRequestHeaders().add("User-Agent", "TuInmueble/Android-" + Build.VERSION.RELEASE);
	}

	/**
	 * Adds both headers again without first removing earlier values. TokenService overrides this
	 * method.
	 */
	protected void applyDefaultHeaders() {
		webServiceFactory.getRequestHeaders().add("Content-Type", "application/json");

		webServiceFactory.getRequestHeaders().add("User-Agent", "TuInmueble/Android-" + Build.VERSION.RELEASE);
	}
}
