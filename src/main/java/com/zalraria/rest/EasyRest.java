package com.zalraria.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

/**
 * Connectivity check, request logging switch and the response cache of the calls. The cache keeps
 * the raw JSON of each GET answer, keyed by response class, method and URL.
 */
public class EasyRest {
    private static final String CACHE_PREFERENCES = "EasyRestCache";
    private static final String DATA_PREFIX = "data ";
    private static final String EXPIRE_PREFIX = "expire ";
    private static boolean debugMode = false;

    /**
     * False for a null context, as a detached fragment gives.
     */
    public static boolean checkConnectivity(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setDebugMode(boolean debugMode) {
        EasyRest.debugMode = debugMode;
    }

    /**
     * time is when the cached answers of each class expire. The first call for a class remembers
     * it; a later call after that time deletes the class's answers and remembers its own time.
     */
    public static void deleteCache(Context context, List<Class> responseClasses, long time) {
        SharedPreferences cache = context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cache.edit();
        long now = System.currentTimeMillis();
        for (Class responseClass : responseClasses) {
            String expireKey = EXPIRE_PREFIX + responseClass.getName();
            if (cache.getLong(expireKey, 0) <= now) {
                String dataPrefix = DATA_PREFIX + responseClass.getName() + " ";
                for (String key : cache.getAll().keySet()) {
                    if (key.startsWith(dataPrefix)) {
                        editor.remove(key);
                    }
                }
                editor.putLong(expireKey, time);
            }
        }
        editor.commit();
    }

    static void putCache(Context context, Class<?> responseClass, String request, String json) {
        context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(DATA_PREFIX + responseClass.getName() + " " + request, json).commit();
    }

    /**
     * Null when nothing is cached for the request.
     */
    static String getCache(Context context, Class<?> responseClass, String request) {
        return context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE)
                .getString(DATA_PREFIX + responseClass.getName() + " " + request, null);
    }

    static void log(String message) {
        if (debugMode) {
            Log.d("EasyRest", message);
        }
    }
}
