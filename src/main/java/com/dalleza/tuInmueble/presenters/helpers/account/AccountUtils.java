/*
 * Holds helpers used by the login and register presenters. One saves the login email to shared
 * preferences, and the validators append one error line for each blank field to a message that the
 * caller builds up.
 */
package com.dalleza.tuInmueble.presenters.helpers.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.R;

public class AccountUtils {

    /**
     * The preferences file is named after the activity's class, so only code using the same class
     * name reads this email back. commit writes the value synchronously, and a
     * NullPointerException is caught and printed, not passed on.
     */
    public static void saveEmail(String email, Activity activity) {
        try {
            SharedPreferences settings = activity.getSharedPreferences(activity.getClass().getCanonicalName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("email", email);
            editor.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns errorMessage with a line added only when the first name is blank or null.
     */
    public static String validateFirstName(String errorMessage, String firstName, Activity caller) {
        if (TextFunctions.isBlankOrNull(firstName)) {
            errorMessage += "\n" + caller.getString(R.string.nombre_error_message);
        }
        return errorMessage;
    }

    public static String validateLastName(String errorMessage, String lastName, Activity caller) {
        if (TextFunctions.isBlankOrNull(lastName)) {
            errorMessage += "\n" + caller.getString(R.string.apellido_error_message);
        }
        return errorMessage;
    }
    /**
     * Only the boolean reaches the caller; the error line appended here stays local, because the
     * string parameter is not returned.
     */
    public static boolean validateSurname(String errorMessage, String lastName, Activity caller) {
        boolean result = true;
        if (TextFunctions.isBlankOrNull(lastName)) {
            errorMessage += "\n" + caller.getString(R.string.apellido_error_message);
            result = false;
        }
        return result;
    }

    /**
     * As with the other validators, the caller must use the returned string, since appending does
     * not change the caller's own variable.
     */
    public static String validatePassword(String errorMessage, String password, Activity caller) {
        if (TextFunctions.isBlankOrNull(password)) {
            errorMessage += "\n" + caller.getString(R.string.password_vacia_error);
        }

        return errorMessage;
    }
}
