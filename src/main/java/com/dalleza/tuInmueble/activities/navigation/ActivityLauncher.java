/*
 * Starts app activities from an Activity or a Context, putting a connectivity check and a login
 * check in front of every start. Each public launch method first calls EasyRest.checkConnectivity.
 * When offline, only FavoritosActivity, BusquedaActivity and InmuebleUsadoFichaActivity may start,
 * and any other target gets a centered no-internet toast instead. When a start goes ahead, one of
 * three private builders makes the Intent. Each builder calls logOpen and, for targets in the
 * Login package, may swap the requested class for LoginActivity when MainApplication or
 * TokenManager report no valid session, adding a message resource id under the Motive extra.
 */
package com.dalleza.tuInmueble.activities.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.BusquedaActivity;
import com.dalleza.tuInmueble.activities.InmuebleUsadoFichaActivity;
import com.dalleza.tuInmueble.activities.Login.FavoritosActivity;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ActivityLauncher {

    /**
     * Launches with no extras. When offline, the target's canonical name is compared
     * case-insensitively with the three allowed classes. When online, that check is skipped. For
     * example, offline, asking for PerfilActivity shows the toast and starts nothing, while asking
     * for BusquedaActivity starts it.
     */
    public static <T extends Activity, M extends Activity> void launch(M activity, Class<T> activityClass) {

        if(!EasyRest.checkConnectivity(activity)){
            if (!activityClass.getCanonicalName().equalsIgnoreCase(FavoritosActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(BusquedaActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(InmuebleUsadoFichaActivity.class.getCanonicalName())){
                String text = activity.getString(R.string.mensaje_sin_internet);
                Toast toast = ToastHelper.makeCenterToast(activity, text, Toast.LENGTH_SHORT);
                toast.show();
            }else {
                activity.startActivity(buildIntent(activity, activityClass));
            }
        }else {
            activity.startActivity(buildIntent(activity, activityClass));
        }
    }

    /**
     * Follows the same rules as the two-argument launch. The extras are added after buildIntent
     * returns, so they land on whichever Intent it chose, including the LoginActivity one.
     */
    public static <T extends Activity, M extends Activity> void launch(M activity,
                                                                       Class<T> activityClass, Bundle extras) {
        if(!EasyRest.checkConnectivity(activity)){
            if (!activityClass.getCanonicalName().equalsIgnoreCase(FavoritosActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(BusquedaActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(InmuebleUsadoFichaActivity.class.getCanonicalName())){
                String text = activity.getString(R.string.mensaje_sin_internet);
                Toast toast = ToastHelper.makeCenterToast(activity, text, Toast.LENGTH_SHORT);
                toast.show();
            }else {
                activity.startActivity(buildIntent(activity, activityClass).putExtras(extras));
            }
        }else {
            activity.startActivity(buildIntent(activity, activityClass).putExtras(extras));
        }
    }

    /**
     * requestCode goes both to the builder, where it can pick login text and image, and to
     * startActivityForResult. The result therefore comes back under the same code even when
     * LoginActivity was started in place of the target.
     */
    public static <T extends Activity, M extends Activity> void launchForResult(M activity,
                                                     Class<T> activityClass, Bundle extras,
                                                     int requestCode) {
        if(!EasyRest.checkConnectivity(activity)){
            if (!activityClass.getCanonicalName().equalsIgnoreCase(FavoritosActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(BusquedaActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(InmuebleUsadoFichaActivity.class.getCanonicalName())){
                String text = activity.getString(R.string.mensaje_sin_internet);
                Toast toast = ToastHelper.makeCenterToast(activity, text, Toast.LENGTH_SHORT);
                toast.show();
            }else {
                activity.startActivityForResult(buildIntentForResult(activity, activityClass, extras,
                        requestCode), requestCode);
            }
        }else {
            activity.startActivityForResult(buildIntentForResult(activity, activityClass, extras,
                    requestCode), requestCode);
        }
    }

    /**
     * This is for callers that hold only a Context. Its intents, the login one too, get
     * FLAG_ACTIVITY_NEW_TASK, which Android needs when starting from outside an Activity.
     */
    public static <T extends Activity> void launch(Context context, Class<T> activityClass, Bundle extras) {

        // The allow-list and the toast are the same as in the Activity overloads; only the Intent
        // builder differs.
        if(!EasyRest.checkConnectivity(context)){
            if (!activityClass.getCanonicalName().equalsIgnoreCase(FavoritosActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(BusquedaActivity.class.getCanonicalName())
                    && !activityClass.getCanonicalName().equalsIgnoreCase(InmuebleUsadoFichaActivity.class.getCanonicalName())){
                String text = context.getString(R.string.mensaje_sin_internet);
                Toast toast = ToastHelper.makeCenterToast(context, text, Toast.LENGTH_SHORT);
                toast.show();
            }else {
                context.startActivity(buildContextIntent(context, activityClass, extras));
            }
        }else {
            context.startActivity(buildContextIntent(context, activityClass, extras));
        }
    }

    /**
     * Puts the current time in milliseconds under Opened_at, in a map keyed by the target's simple
     * name.
     */
    public static <T extends Activity> void logOpen(Class<T> activityClass) {
        Map<String, Object> activityInfo = new HashMap<String, Object>();
        Map<String, Object> clickInfo = new HashMap<String, Object>();
        clickInfo.put("Opened_at", Calendar.getInstance().getTimeInMillis());
        activityInfo.put(activityClass.getSimpleName(), clickInfo);
    }

    private static <T extends Activity, M extends Activity> Intent buildIntent(M activity,
                                                                               Class<T> activityClass) {

        logOpen(activityClass);
        Intent loginIntent;
        // The login check applies only to classes whose package name matches the Login package
        // (case-insensitively) and whose full name does not contain LoginActivity. This means
        // LoginActivity is never redirected to itself.
        if (activityClass.getPackage().getName().equalsIgnoreCase
                ("com.dalleza.tuInmueble.activities.Login")&&!activityClass.getName().contains("LoginActivity")) {
            //esta logueado?
            if(!MainApplication.isLoggedIn() || !TokenManager.hasValidToken()) {
                // Either no login or no valid token sends the user to LoginActivity instead of the
                // requested class.
                loginIntent = new Intent(activity, LoginActivity.class);
                // The simple name picks the string resource id put under the Motive extra; for
                // example, FavoritosActivity gets login_mensaje_favoritos. Names not listed get no
                // Motive and only a console line.
                switch (activityClass.getSimpleName()) {
                    case "FavoritosActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_favoritos);
                        break;
                    case "SolicitarInfoActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_solicitar_info);
                        break;
                    case "GuardarBusquedaActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_guardar_busquedas);
                        break;
                    case "CotizarActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_cotizar);
                        break;
                    case "PerfilActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_perfil);
                        break;
                    default:
                        System.out.println("indeed is the class"+activityClass.getSimpleName()+"-");
                }
                return loginIntent;
            }
          //esta logueado si
            return new Intent(activity, activityClass);
        }
        // Targets outside the Login package start directly, with no session check.
        return new Intent(activity, activityClass);
    }

    private static <T extends Activity, M extends Activity> Intent buildIntentForResult(M activity,
                                                                                        Class<T> activityClass, Bundle extras,
                                                                                        int requestCode) {
        logOpen(activityClass);
        Intent loginIntent;
        // Unlike buildIntent, this builder handles LoginActivity itself as a target, and
        // requestCode then chooses its text and image.
        if (activityClass.getPackage().getName().equalsIgnoreCase
                ("com.dalleza.tuInmueble.activities.Login")) {

            if (activityClass.getName().contains("LoginActivity")) {
                loginIntent = new Intent(activity, activityClass);
                // Request code 4 gives the request-info text and image, and 3 gives the favorites
                // text and image. Any other code adds neither, though the caller's extras are
                // still attached.
                switch (requestCode) {
                    case 4:
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",
                                R.string.login_solicitar_info_text_nueva_cuenta);
                        loginIntent.putExtra("com.dalleza.tuInmueble.ImageLogin",
                                R.drawable.img_login_home_solicitar_info);
                        break;
                    case 3:
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",
                                R.string.login_favoritos_text_nueva_cuenta);
                        loginIntent.putExtra("com.dalleza.tuInmueble.ImageLogin",
                                R.drawable.img_login_home_favorito);
                        break;
                }
                loginIntent.putExtras(extras);
                return loginIntent;
            }
            // Other Login-package targets without a valid session are redirected as in
            // buildIntent. Here FavoritosActivity and SolicitarInfoActivity also get an ImageLogin
            // drawable, and the caller's extras are copied onto the login intent.
            if(!MainApplication.isLoggedIn() || !TokenManager.hasValidToken()) {
                loginIntent = new Intent(activity, LoginActivity.class);
                switch (activityClass.getSimpleName()) {
                    case "FavoritosActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",R.string.login_mensaje_favoritos);
                        loginIntent.putExtra("com.dalleza.tuInmueble.ImageLogin",
                                R.drawable.img_login_home_favorito);
                        break;
                    case "SolicitarInfoActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",R.string.login_mensaje_solicitar_info);
                        loginIntent.putExtra("com.dalleza.tuInmueble.ImageLogin",
                                R.drawable.img_login_home_solicitar_info);
                        break;
                    case "GuardarBusquedaActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",R.string.login_mensaje_guardar_busquedas);
                        break;
                    case "CotizarActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",R.string.login_mensaje_cotizar);
                        break;
                    case "PerfilActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive",R.string.login_mensaje_perfil);
                        break;
                    default:
                        System.out.println("indeed is the class"+activityClass.getSimpleName()+"-");
                }
                loginIntent.putExtras(extras);
                return loginIntent;
            }

        }
        // Logged-in Login-package targets and every class outside that package get a direct intent
        // carrying the extras.
        loginIntent = new Intent(activity, activityClass);
        loginIntent.putExtras(extras);
        return loginIntent;
    }

    /**
     * Applies the same session check as buildIntent, but attaches the extras itself and adds
     * FLAG_ACTIVITY_NEW_TASK on each of its three return paths.
     */
    private static <T extends Activity, M extends Activity> Intent buildContextIntent(Context context, Class<T> activityClass, Bundle extras) {
        logOpen(activityClass);
        Intent loginIntent;
        if (activityClass.getPackage().getName().equalsIgnoreCase
                ("com.dalleza.tuInmueble.activities.Login")&&!activityClass.getName().contains("LoginActivity")) {
            //esta logueado?
            if(!MainApplication.isLoggedIn() || !TokenManager.hasValidToken()) {
                loginIntent = new Intent(context, LoginActivity.class);
                // The caller's own Bundle gains ActivityClass, the full name of the requested
                // class, before it is copied onto the login intent. The caller can still see this
                // change after the call.
                extras.putString("ActivityClass", activityClass.getName());
                switch (activityClass.getSimpleName()) {
                    case "FavoritosActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_favoritos);
                        break;
                    case "SolicitarInfoActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_solicitar_info);
                        break;
                    case "GuardarBusquedaActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_guardar_busquedas);
                        break;
                    case "CotizarActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_cotizar);
                        break;
                    case "PerfilActivity":
                        loginIntent.putExtra("com.dalleza.tuInmueble.Motive", R.string.login_mensaje_perfil);
                        break;
                    default:
                        System.out.println("indeed is the class"+activityClass.getSimpleName()+"-");
                }
                // Extras are copied after the Motive is set, so a com.dalleza.tuInmueble.Motive
                // key in the caller's Bundle would replace it.
                loginIntent.putExtras(extras);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return loginIntent;
            }
            //esta logueado si
            loginIntent = new Intent(context, activityClass);
            loginIntent.putExtras(extras);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return loginIntent;
        }

        // Classes outside the Login package take this direct path, for example BusquedaActivity
        // when launched from the first-run guide.
        loginIntent = new Intent(context, activityClass);
        loginIntent.putExtras(extras);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return loginIntent;
    }
}
