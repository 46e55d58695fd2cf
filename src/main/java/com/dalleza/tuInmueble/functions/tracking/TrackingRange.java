package com.dalleza.tuInmueble.functions.tracking;

/**
 * Both bounds are inclusive. GoogleAnalyticsTracker.trackScreen sends nothing for ids outside 1 to
 * 18.
 */
public class TrackingRange {
    /**
     * Obtiene el id minimo para hacer el track de eventos y pantallas.
     *
     * @return el id mas chico a hacer el track
     */
    public static int getMinScreenId() {
        return 1;
    }

    /**
     * Obtiene el id maximo para hacer el track de eventos y pantallas.
     *
     * @return el id mas grande a hacer el track
     */
    public static int getMaxScreenId() {
        return 18;
    }
}
