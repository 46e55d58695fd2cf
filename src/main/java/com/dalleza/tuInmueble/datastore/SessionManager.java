package com.dalleza.tuInmueble.datastore;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalraria.functions.Encryption.ObscuredSharedPreferences;
import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.models.portal.PortalProfile;

/**
 * Holds the current profile in static fields shared by the whole process. loaded records whether a
 * stored "email" key made the session count as logged in.
 */
public class SessionManager {
    private static PortalProfile profile = null;
    private static boolean loaded = false;

    /**
     * Rebuilds the profile from preferences whenever it is null or has a blank id, so a profile
     * without an id is reread on every call. With no stored "email" key, the caller gets a profile
     * carrying only an empty email, and loaded becomes false.
     */
    public static PortalProfile getProfile() {
        if (profile == null || TextFunctions.isBlankOrNull(profile.getId())) {
            if (profile == null) {
                profile = new PortalProfile();
                profile.setEmail(MainApplication.getPortalPreferences().getString("email", ""));
            }
            // The presence of the "email" key decides the logged-in state, not its value. When it
            // is present, the object built just above is replaced.
            if (MainApplication.getPortalPreferences().contains("email")) {
                profile = new PortalProfile();
                //Obtener datos del preference
                profile.setName(MainApplication.getPortalPreferences().getString("name", ""));
                profile.setLastName(MainApplication.getPortalPreferences().getString("last_name", ""));
                profile.setEmail(MainApplication.getPortalPreferences().getString("email", ""));
                profile.setPortalId(MainApplication.getPortalPreferences().getString("portal_id", ""));
                profile.setAccountOrigin(MainApplication.getPortalPreferences().getString("account_origin", ""));
                profile.setNationalId(MainApplication.getPortalPreferences().getString("chilean_id", ""));
                TelephonyManager tMgr = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                // A stored phone_number always wins; the device line number is only the fallback
                // default.
                if (tMgr.getLine1Number() != null) {
                    profile.setPhoneNumber(MainApplication.getPortalPreferences().getString("phone_number", tMgr.getLine1Number()));
                } else {
                    profile.setPhoneNumber(MainApplication.getPortalPreferences().getString("phone_number", ""));
                }
                loaded = true;
            } else {
                loaded = false;
            }
        }
        return profile;
    }

    public static PortalProfile getCurrentUser() {
        return getProfile();
    }

    public static PortalProfile getUser() {
        return getProfile();
    }

    /**
     * Blank fields are skipped rather than written, so a value stored earlier under that key is
     * kept. The in-memory profile is replaced even when nothing gets written.
     */
    public static void saveProfile(PortalProfile profile) {
        SessionManager.profile = profile;
        ObscuredSharedPreferences.Editor editor = MainApplication.getPortalPreferences().edit();
        if (!TextFunctions.isBlankOrNull(profile.getName()))
            editor.putString("name", profile.getName());
        if (!TextFunctions.isBlankOrNull(profile.getLastName()))
            editor.putString("last_name", profile.getLastName());
        if (!TextFunctions.isBlankOrNull(profile.getEmail()))
            editor.putString("email", profile.getEmail());
        if (!TextFunctions.isBlankOrNull(profile.getPortalId()))
            editor.putString("portal_id", profile.getPortalId());
        if (!TextFunctions.isBlankOrNull(profile.getAccountOrigin()))
            editor.putString("account_origin", profile.getAccountOrigin());
        if (!TextFunctions.isBlankOrNull(profile.getPhoneNumber()))
            editor.putString("phone_number", profile.getPhoneNumber());
        if (!TextFunctions.isBlankOrNull(profile.getNationalId()))
            editor.putString("chilean_id", profile.getNationalId());
        editor.commit();
        // A blank email leaves loaded as it was.
        if (!TextFunctions.isBlankOrNull(profile.getEmail())) {
            loaded = true;
        }
    }

    /**
     * Only memory is cleared. The next getProfile call reloads from preferences while "email" is
     * still stored there.
     */
    public static void clearProfile() {
        SessionManager.profile = null;
        loaded = false;
    }

    public static boolean isLoggedIn() {
        // Runs first so that loaded reflects the current preferences before it is read.
        getProfile();
        return loaded;
    }
}
