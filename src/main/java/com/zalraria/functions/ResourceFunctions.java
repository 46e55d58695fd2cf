/*
 * Static helpers that look up drawable and string resources by name through
 * Resources.getIdentifier in the calling context's package, returning a Drawable, an id or a
 * string.
 */
package com.zalraria.functions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceFunctions {
    /**
     * An unknown name yields id 0, and getDrawable then throws Resources.NotFoundException to the
     * caller, since nothing is caught here.
     */
    public static Drawable getDrawable(String strN , Context context) {
        int resource = context.getResources().getIdentifier(
                strN, "drawable", context.getPackageName());
        return context.getResources().getDrawable(resource);
    }

    public static int getDrawableResId(String strN, Context context) {
            // Stays -1 only when a NullPointerException is caught, such as for a null context; an
            // unknown name returns 0.
            int resId = -1;
        try{
            resId = context.getApplicationContext().getResources().getIdentifier(
                    strN, "drawable", context.getApplicationContext().getPackageName());
        }catch(NullPointerException e){
            e.printStackTrace();
        }
        return resId;
    }

    public static String getString(String str, Context context) {
       // Kept as the result when either exception below is caught.
       String sOut = "";
        try{
            Resources res = context.getApplicationContext().getResources();

            int resId = res.getIdentifier(
                    str, "string", context.getApplicationContext().getPackageName());

            // An unknown name gives id 0, so this throws Resources.NotFoundException, and "" is
            // returned.
            sOut = res.getString(resId);

            System.out.println("Found a resource: " + sOut);
        }catch(NullPointerException e){
            e.printStackTrace();
        }catch(Resources.NotFoundException e){
            e.printStackTrace();
        }
        return sOut;
    }

    /**
     * Returns the id, not the string; -1 only for a caught NullPointerException, such as a null
     * context.
     */
    public static int getStringFrom(String str, Context context, String lang) {
        int resId = -1;
        try{
            Resources res = context.getApplicationContext().getResources();

            // The type searched is "values" + lang, e.g. "values-fr" for "-fr". No match gives 0,
            // which makes the log line throw Resources.NotFoundException, and 0 is returned.
            resId = res.getIdentifier(
                    str, "values" + lang, context.getApplicationContext().getPackageName());

            // Resolving the text here only serves the log line; callers get the id and must fetch
            // the text themselves.
            System.out.println("Found a resource: " + res.getString(resId));
        }catch(NullPointerException e){
            e.printStackTrace();
        }catch(Resources.NotFoundException e){
            e.printStackTrace();
        }
        return resId;
    }
}
