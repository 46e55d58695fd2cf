package com.dalleza.tuInmueble.functions.tracking;

import com.appsflyer.AppsFlyerLib;
import com.dalleza.tuInmueble.MainApplication;

/**
 * Always uses the application context, so callers need no Context of their own.
 */
public class AppsFlyerTracker {
    /**
     * Realiza track del evento.
     *
     * @param eventName el nombre del evento
     */
    public static void trackEvent(String eventName) {
        // The third argument is always an empty string.
        AppsFlyerLib.sendTrackingWithEvent(MainApplication.getInstance().getApplicationContext(), eventName, "");
    }
}
