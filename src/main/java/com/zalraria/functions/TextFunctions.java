package com.zalraria.functions;

import android.util.Log;
import android.util.Patterns;

public class TextFunctions {
    /**
     * True for null, "" and whitespace only.
     */
    public static boolean isBlankOrNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isMail(String text) {
        return !isBlankOrNull(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    /**
     * Upper-cases the first letter only, e.g. "casa venta" gives "Casa venta". Null stays null.
     */
    public static String setFirstUCase(String text) {
        if (isBlankOrNull(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Each word with a capital first letter and the rest lower case, e.g. "juan PÉREZ" gives
     * "Juan Pérez". Null stays null.
     */
    public static String setAsName(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toLowerCase().toCharArray();
        boolean wordStart = true;
        for (int i = 0; i < chars.length; i++) {
            if (wordStart) {
                chars[i] = Character.toUpperCase(chars[i]);
            }
            wordStart = Character.isWhitespace(chars[i]);
        }
        return new String(chars);
    }

    /**
     * The static int field fieldName of an R-like class. Names may hold '$'. A missing field gives
     * -1.
     */
    public static int getResourceId(Class<?> resourceClass, String fieldName) {
        int resId = -1;
        try {
            resId = resourceClass.getField(fieldName).getInt(null);
        } catch (NoSuchFieldException e) {
            Log.e("TextFunctions", "No resource " + fieldName + " in " + resourceClass.getName());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return resId;
    }
}
