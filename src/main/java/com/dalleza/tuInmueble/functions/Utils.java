/*
 * Static helpers: lifecycle checks that callers such as MapMarkers.addMarkers run before touching
 * views, gated debug logging, drawable lookup by name, mapping of property and operation type
 * strings through CategoriasDispatcher, and cleanup of listing titles. Lookups that need defaults
 * read the MainApplication singleton and its selected type or operation.
 */
package com.dalleza.tuInmueble.functions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.services.meli.categorias.CategoriasDispatcher;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Utils {
    public static boolean isActivityAlive(Activity activity){
        // isDestroyed exists only from API 17, so older devices check only null and finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        } else if (activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * Ready means added, not being removed and not detached; null counts as not ready.
     */
    public static <T extends Fragment> boolean isFragmentReady(T fragment){
        if (fragment != null && fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()){
            return true;
        }
        return false;
    }

    public static boolean debugEnabled = false;
    /**
     * Writes at error level, but only while the static debugEnabled flag is true.
     */
    public static void logDebug(String tag, String msg){
        if (debugEnabled)
            Log.e(tag, msg);
    }

    /**
     * Returns -1 if the application instance is missing, and getIdentifier's 0 when no drawable
     * has that name.
     */
    public static int drawableId(String assetName) {
        int id = -1;
        try {
            id = MainApplication.getInstance().getResources().getIdentifier(assetName, "drawable", MainApplication.getInstance().getPackageName());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return id;
    }

    public static <T extends Exception> void ignoreException(T exception){
    }

    /**
     * A null argument falls back to the selected property type. A non-null argument must map to a
     * non-empty category, and an empty string or unknown value throws IllegalArgumentException
     * without trying the fallback.
     */
    public static String propertyTypeOf(String tipoPropiedad) {
        if (tipoPropiedad != null) {
            if (!tipoPropiedad.isEmpty()) {
                String tipo = CategoriasDispatcher.propertyTypeCategory(tipoPropiedad);
                if (!tipo.isEmpty()) {
                    return tipo;
                }
            }
        } else if (MainApplication.getSelectedPropertyType() != null) {
            return MainApplication.getSelectedPropertyType().getTipoPropiedad();
        }
        throw new IllegalArgumentException("Atributo de tipo de propiedad no encontrado o no soportado:" + tipoPropiedad);
    }

    public static String normalizeText(String texto, String ciudad, String zona) {
        // Lowercases and trims, then halves runs of double spaces once, so four spaces become two.
        // It then removes the lowercased city and zone, then the city with " en " turned into a
        // space. Example: "Casa Centro Santiago" with city Santiago and zone Centro gives "casa
        // ", and the trailing spaces are not trimmed again.
        String result = texto.toLowerCase().trim().replace(
                "  ", " "
        ).replace(
                ciudad.toLowerCase(), ""
        ).replace(
                zona.toLowerCase(), ""
        ).replace(
                ciudad.toLowerCase().replace(
                        " en ", " "
                ), ""
        );
        return result;
    }

    public static String formatDate(final Date date, Context context){
        return DateFormat.getDateFormat(context).format(date);
    }

    /**
     * Same contract as propertyTypeOf: null uses the selected operation's category id, while an
     * empty or unknown value throws.
     */
    public static String operationTypeOf(String tipoOperacion) {
        if (tipoOperacion != null) {
            if (!tipoOperacion.isEmpty()) {
                String label = CategoriasDispatcher.operationTypeLabel(tipoOperacion);
                if (!label.isEmpty()) {
                    return label;
                }
            }
        } else if (MainApplication.getSelectedOperation() != null) {
            return CategoriasDispatcher.operationCategoryId(MainApplication.getSelectedOperation());
        }
        throw new IllegalArgumentException("Atributo de tipo de operación no encontrado o no soportado.");
    }

    /**
     * Normalizes the text, then for each symbol in list order cuts it from the end (at its last
     * occurrence) and from the start (through its first occurrence). trim is used only for the
     * tests, so spaces survive. Example: "- casa amplia :" loses ":" on the first pass, and its
     * leading "-" on the third, leaving " casa amplia ".
     */
    public static String cleanTitle(String text, String ciudad, String zona){
        String cleaned = normalizeText(text, ciudad, zona);
        List<String> symbols = new LinkedList<>();
        symbols.addAll(Arrays.asList(":", "...", "-" , ".-", "- ...", "*"));
        for (String symbol: symbols){
            if (cleaned.trim().endsWith(symbol)){
                cleaned = cleaned.substring(0, cleaned.lastIndexOf(symbol));
            }
            if (cleaned.trim().startsWith(symbol)){
                int begin = cleaned.indexOf(symbol) + symbol.length();
                if (begin < 0){
                    begin = 0;
                }
                cleaned = cleaned.substring(begin);
            }
            // A lone dot left after stripping becomes empty.
            if (cleaned.trim().equals(".")){
                cleaned = "";
            }
        }
        return cleaned;
    }


}
