package com.dalleza.tuInmueble.functions.tracking;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen views and events to the global Google Analytics tracker; some successful events are
 * also reported to AppsFlyer.
 */
public class GoogleAnalyticsTracker {
    /**
     * Permite realizar el track de una pantalla.
     *
     * @param screenId el parametro para realizar el track
     */
    public static void trackScreen(int screenId) {
        // Ids outside TrackingRange (1 to 18, inclusive) are dropped and nothing is sent. An id
        // inside the range with no mapped path, such as 12, is still sent, with a null path.
        if (screenId >= TrackingRange.getMinScreenId() && screenId <= TrackingRange.getMaxScreenId()) {
            Tracker tracker = MainApplication.getTracker(MainApplication.TrackerName.GLOBAL_TRACKER);
            tracker.setScreenName(getScreenPath(screenId));
            // Both values are app_name plus " Android". Keep them in step with
            // sendEventWithContext, which sets the same pair.
            tracker.setAppName(MainApplication.getInstance().getString(R.string.app_name) + " Android");
            tracker.setAppId(MainApplication.getInstance().getString(R.string.app_name) + " Android");
            tracker.enableAdvertisingIdCollection(true);
            // Send a screen view.
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    /**
     * Realiza el track de un evento.
     *
     * @param eventId  el id del evento
     * @param screenId el id de la pantalla en la que ocure el evento
     * @return <b>true</b> si se pudo realizar el track del evento <b>false</b> si no se pudo trackear el evento
     */
    public static boolean trackEvent(int eventId, int screenId) {
        // Uses the application instance as the context.
        return trackEventWithContext(eventId, screenId, MainApplication.getInstance());
    }

    /**
     * Realiza el track de un evento, con el contexto pasado por parametro.
     *
     * @param eventId  el id del evento
     * @param screenId el id de la pantalla en la que ocure el evento
     * @param context  el contexto en el que se ejecuta el evento
     * @return <b>true</b> si se pudo realizar el track del evento <b>false</b> si no se pudo trackear el evento
     */
    public static boolean trackEventWithContext(int eventId, int screenId, Context context) {
        return sendEventWithContext(eventId, screenId, context);
    }

    /**
     * Obtiene la ruta de la pantalla que se le pasa el id
     *
     * @param screenId el id de la pantalla que se quiere traqquer.
     * @return La pantalla en texto.
     */
    private static String getScreenPath(int screenId) {
        // The map is rebuilt on every call, so adding a screen only means adding its entry here.
        Map<Integer, String> screenPaths = new HashMap<Integer, String>();

        // Mapa
        screenPaths.put(1, "/search/map/");
        // Lista
        screenPaths.put(2, "/search/list/");

        // VIP U
        screenPaths.put(3, "/vip/u/main/");
        screenPaths.put(4, "/vip/u/main/map/");
        screenPaths.put(5, "/vip/u/main/contact/");
        screenPaths.put(6, "/vip/u/main/form/");

        // VIP N
        screenPaths.put(16, "/vip/n/main/");
        screenPaths.put(17, "/vip/n/main/map/");
        screenPaths.put(18, "/vip/n/main/form/");

        // My Portal
        screenPaths.put(7, "/myportal/main/favs/");
        screenPaths.put(8, "/myportal/main/profile/");

        // Login
        screenPaths.put(9, "/login/");
        // Ids 10 and 11 share one path, so they are reported as the same screen.
        screenPaths.put(10, "/login/FB/");
        screenPaths.put(11, "/login/FB/");

        // Precios
        screenPaths.put(13, "/vip/n/main/prices/");
        screenPaths.put(14, "/vip/n/main/prices/form/");
        screenPaths.put(15, "/vip/n/main/prices/quote/");
        // Keys 16 and 17 were already put above with these same paths. Put replaces the value, so
        // lookups are unchanged.
        screenPaths.put(16, "/vip/n/main/");
        screenPaths.put(17, "/vip/n/main/map/");

        // Unmapped ids, including 0, 12 and anything above 18, give null.
        if (screenPaths.containsKey(screenId)){
            return screenPaths.get(screenId);
        }else{
            return null;
        }
    }

    /**
     * @param eventId  el id del evento
     * @param screenId el id de la pantalla en la que ocure el evento
     * @return <b>true</b> si se pudo realizar el track del evento <b>false</b> si no se pudo trackear el evento
     * @see com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker#sendEventWithContext(int, int, android.content.Context)
     */
    private static boolean sendEvent(int eventId, int screenId) {
        return sendEventWithContext(eventId, screenId, MainApplication.getInstance());
    }

    /**
     * @param eventId  el id del evento
     * @param screenId el id de la pantalla en la que ocure el evento
     * @param context  el contexto en el que se ejecuta el evento
     * @return <b>true</b> si se pudo realizar el track del evento <b>false</b> si no se pudo trackear el evento
     */
    private static boolean sendEventWithContext(int eventId, int screenId, Context context) {
        // Starts true. Only the default branch and the catch below change it.
        boolean sentEvent = true;
        EventData eventData = new EventData();
        // The path is looked up before the switch because every known event reuses it. The default
        // branch clears it.
        eventData.setScreen(getScreenPath(screenId));
        // Ids not listed here fall into default, including 107 to 109, 114, 125, 129 and 130.
        switch (eventId) {
            case 100:
                //Evento 100 : Intento de login
                eventData.setAction("Login - Intento");
                eventData.setCategory("Principal");
                break;
            case 101:
                //Evento 101 : Exito en el inicio de sesion, login
                eventData.setAction("Login - OK");
                eventData.setCategory("Principal");
                break;
            case 102:
                //Evento 102 : Intento de inicio de sesion con FB 2
                eventData.setAction("Login FB - Intento 2");
                eventData.setCategory("Principal");
                break;
            case 103:
                //Evento 103 : Login con FB
                eventData.setAction("Login FB - OK");
                eventData.setCategory("Principal");
                break;
            case 104:
                //Evento 104 : Registro
                eventData.setAction("Registro - Intento");
                eventData.setCategory("Principal");
                break;
            case 105:
                //Evento 105 : Cancelar Registro
                eventData.setAction("Registro - Cancelar");
                eventData.setCategory("Principal");
                break;
            case 106:
                //Evento 106 : Exito en el registro
                eventData.setAction("Registro - OK");
                eventData.setCategory("Principal");
                // Only some outcomes also send an AppsFlyer event. The name passed there is
                // separate from the Analytics action.
                AppsFlyerTracker.trackEvent("Registro");
                break;
            case 110:
                //Evento 110 : Exito en el Login con Facebook durante la Solicitud de la Propiedad
                eventData.setAction("Solicitud propiedad - Login FB - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Solicitud propiedad");
                break;
            case 111:
                //Evento 111 : Exito en el registro durante la Solicitud de la Propiedad
                eventData.setAction("Solicitud propiedad - Registro - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Solicitud propiedad");
                break;
            case 112:
                //Evento 112 : Cancelar solicitud de propiedad
                eventData.setAction("Solicitud propiedad - Cancelar");
                eventData.setCategory("Principal");
                break;
            case 113:
                //Evento 113 : Llamada
                eventData.setAction("Llamada");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Llamada");
                break;
            case 115:
                //Evento 115 : Guardar favorito exitoso
                eventData.setAction("Guardar Favorito - Logueado - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Guardar Favorito");
                break;
            case 116:
                //Evento 116 : Guardar favorito exitoso
                eventData.setAction("Guardar Favorito - Login - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Guardar Favorito");
                break;
            case 117:
                //Evento 117 : Guardar favorito exitoso
                eventData.setAction("Guardar Favorito - Login FB - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Guardar Favorito");
                break;
            case 118:
                //Evento 118 : Guardar favorito exitoso
                eventData.setAction("Guardar Favorito - Registro - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Guardar Favorito");
                break;
            case 119:
                //Evento 119 : Cancelar guardar favorito
                eventData.setAction("Guardar Favorito - Cancelar");
                eventData.setCategory("Principal");
                break;
            case 120:
                //Evento 120 : Intento guardar favorito.
                eventData.setAction("Guardar favorito - intento");
                eventData.setCategory("Principal");
                break;
            case 121:
                //Evento 121 : Solicitar propiedad con login
                eventData.setAction("Solicitud Propiedad - Logueado - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Solicitud Propiedad");
                break;
            case 122:
                //Evento 122 : Solicitud Propiedad Login FB - OK
                eventData.setAction("Solicitud Propiedad - Login FB - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Solicitud Propiedad");
                break;
            case 123:
                //Evento 123 : Solicitar propiedad con registro
                eventData.setAction("Solicitud Propiedad - Registro - OK");
                eventData.setCategory("Principal");
                AppsFlyerTracker.trackEvent("Solicitud Propiedad");
                break;
            case 124:
                //Evento 124 : Cancelar Solicitar propiedad
                eventData.setAction("Solicitud Propiedad - Cancelar");
                eventData.setCategory("Principal");
                break;
            case 126:
                //Evento 126 : Entrar a cotizar desde la ficha de la Propiedad
                eventData.setAction("Cotizacion - Intento");
                eventData.setCategory("Ficha");
                break;
            case 127:
                //Evento 127 : Entrar a cotizar desde la mini ficha de la Propiedad
                eventData.setAction("Cotizacion - Intento");
                eventData.setCategory("MiniFicha");
                break;
            case 128:
                //Evento 128 : Exito en Login durante la cotización
                eventData.setAction("Cotizacion - Logueado - Ok");
                eventData.setCategory("Cotizacion");
                break;
            case 131:
                //Evento 131 : Exito en Registro durante la cotización
                eventData.setAction("Cotizacion - Registro - Ok");
                eventData.setCategory("Cotizacion");
                break;
            default:
                // Los eventos desconocidos se envian sin pantalla
                eventData.setScreen(null);
                sentEvent = false;
                break;
        }
        try {
            // Uses the given context, while trackScreen uses the application instance.
            Tracker tracker = MainApplication.getTracker(MainApplication.TrackerName.GLOBAL_TRACKER, context);
            tracker.setAppName(context.getString(R.string.app_name) + " Android");
            tracker.setAppId(context.getString(R.string.app_name) + " Android");

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventData.getScreen())
                    .setAction(eventData.getAction())
                    .setLabel(eventData.getCategory())
                    .build());
        } catch (IllegalArgumentException e) {
            // Overrides the earlier result: a failed send is reported as not sent.
            sentEvent = false;
        }
        return sentEvent;
    }
}
