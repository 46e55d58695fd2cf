/*
 * Base for web services. Each instance owns its own WebServiceFactory, set up at construction with
 * a timeout value of 15000 and the application context, which setContext can replace.
 */
package com.dalleza.tuInmueble.services;

import android.content.Context;

import com.zalraria.rest.WebServiceFactory;
import com.dalleza.tuInmueble.MainApplication;

public abstract class BaseService
{
	protected String serviceName = getClass().getSimpleName();

	protected WebServiceFactory webServiceFactory = new WebServiceFactory();

	public BaseService() {
		webServiceFactory.setTimeOutValue(15000);
		webServiceFactory.setContext(MainApplication.getInstance());
	}

	public void setContext(Context context) {
		webServiceFactory.setContext(context);
	}
}
