/*
 * Holds process-wide state for the app. This covers the application instance, analytics trackers
 * chosen by country, a lazily built DAO factory, three private preference files wrapped in
 * ObscuredSharedPreferences, and the user's current search choices. The country drives several
 * paths: onCreate copies the saved country into currentCountry, getTracker reads that field on
 * first use, and getLocalizedString reads the preference file again on every call. The token and
 * profile methods only forward to TokenManager and SessionManager. Every static helper reaches the
 * Context through the instance field set by the constructor.
 */
package com.dalleza.tuInmueble;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalraria.apf.Dao.Ormlite.DaoFactory;
import com.zalraria.functions.Encryption.ObscuredSharedPreferences;
import com.zalraria.functions.NotificationFunctions;
import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.models.Configuration;
import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;
import com.dalleza.tuInmueble.models.portal.PortalProfile;
import com.dalleza.tuInmueble.persistence.sqlite.AppSchema;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;

import java.util.HashMap;
import java.util.Locale;

public class MainApplication extends MultiDexApplication {
    /**
     * Set by the constructor, which the platform runs before onCreate; every static helper below
     * depends on it being non-null.
     */
    private static MainApplication instance;
    /**
     * Site code that picks the tracker configuration; it starts as "MCO" and is replaced in
     * onCreate by the saved country. saveCountry does not touch it, so a new country reaches the
     * trackers only after the next process start, and only for trackers not yet cached.
     */
    public static String currentCountry = "MCO";
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    /**
     * One tracker per TrackerName, built on first request and reused for the rest of the process;
     * the synchronized getTracker methods guard it.
     */
    private static HashMap<TrackerName, Tracker> trackers = new HashMap<>();
    public MainApplication() {
        instance = this;

    }
    synchronized public static Tracker getTracker(TrackerName trackerId) {
        return getTracker(trackerId, getInstance());
    }

    /**
     * A cached tracker is returned as it is, so the country read here matters only on the first
     * call for each TrackerName. Example: with currentCountry "MLV", APP_TRACKER is built from
     * app_tracker_venezuela and GLOBAL_TRACKER from the second tracking id. Any code other than
     * "MCO" or "MLV" falls to the generic resources.
     */
    synchronized public static Tracker getTracker(TrackerName trackerId, Context context) {
        if (!trackers.containsKey(trackerId)) {
            String trackingId;
            int APP_TRACKER_RESOURCE_ID;
            int ECOMMERCE_TRACKER_RESOURCE_ID;
            switch(currentCountry){
                case "MCO":
                    APP_TRACKER_RESOURCE_ID = R.xml.app_tracker_colombia;
                    ECOMMERCE_TRACKER_RESOURCE_ID = R.xml.ecommerce_tracker_colombia;
                    trackingId = "UA-XXXXXXXX-1";
                    break;
                case "MLV":
                    APP_TRACKER_RESOURCE_ID = R.xml.app_tracker_venezuela;
                    ECOMMERCE_TRACKER_RESOURCE_ID = R.xml.ecommerce_tracker_venezuela;
                    trackingId = "UA-XXXXXXXX-2";
                    break;
                default:
                    APP_TRACKER_RESOURCE_ID = R.xml.app_tracker;
                    ECOMMERCE_TRACKER_RESOURCE_ID = R.xml.ecommerce_tracker;
                    trackingId = "UA-XXXXXXXX-3";
                    break;
            }
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            Tracker t;
            if(trackerId == TrackerName.APP_TRACKER){
                t = analytics.newTracker(APP_TRACKER_RESOURCE_ID);
            }else if(trackerId == TrackerName.GLOBAL_TRACKER){
                t = analytics.newTracker(trackingId);
            }else{
                t = analytics.newTracker(ECOMMERCE_TRACKER_RESOURCE_ID);
            }
            trackers.put(trackerId, t);

        }
        // Advertising id collection is switched on at every call, whether the tracker is cached or
        // new.
        trackers.get(trackerId).enableAdvertisingIdCollection(true);
        return trackers.get(trackerId);
    }
    public static MainApplication getInstance(){
        return instance;
    }
    /**
     * The override applies only when the saved country is "MLV" and the default locale string
     * starts with "es", such as "es_VE". Then three operation-name resources get fixed text, and
     * any other id, country or locale comes from the app resources. The country comes from the
     * ConfigSys preferences, not from currentCountry.
     */
    public static String getLocalizedString(int resId){
        String output;
        if(getCurrentCountry().equalsIgnoreCase("MLV") && Locale.getDefault().toString().toLowerCase().startsWith("es")){
            /* Logic to override the name of the operations for Venezuela */
            switch(resId){
                case R.string.Arriendo:
                    output = "Alquiler";
                    break;
                case R.string.Arriendo_temporada:
                    output = "Alquiler de Temporada";
                    break;
                case R.string.arrienda:
                    output = "Alquila";
                    break;
                default:
                    output = getInstance().getString(resId);
                    break;
            }
        }else{
            output = getInstance().getString(resId);
        }

        return output;
    }
    private static DaoFactory daoFactory = null;
    /**
     * Created on the first call and reused afterwards; synchronized, as the first calls come from
     * several background saves at once and two factories would each create the tables.
     */
    public static synchronized DaoFactory<AppSchema> getDaoFactory(){
        if(daoFactory == null){
            daoFactory = new DaoFactory<>(AppSchema.class);
        }
        return daoFactory;
    }

    /**
     * Sizes are bytes divided by 10000, so 100000 stands for 1,000,000,000 bytes and 70000 for
     * 700,000,000. From Jelly Bean on, any of three tests marks low memory: total under the first
     * figure, memory in use under the second, or the system flag. Older releases have no totalMem
     * and test only available memory. Example: totalMem 800,000,000 gives 80000, under 100000, so
     * the result is true.
     */
    public static boolean isLowMemory(){
        boolean lowMemory;
        ActivityManager activityManager = (ActivityManager) MainApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            lowMemory = (info.totalMem/10000)<100000 || ((info.totalMem-info.availMem)/10000)<70000 || info.lowMemory;
        }else{
            lowMemory = (info.availMem/10000)<70000 || info.lowMemory;
        }
        return lowMemory;
    }
    // Returns 12, 24 or 36 depending on the device memory
    public static int getMemoryTier(){
        boolean lowMemory;
        ActivityManager activityManager = (ActivityManager) MainApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            lowMemory = (info.totalMem/10000)<100000 || ((info.totalMem-info.availMem)/10000)<70000 || info.lowMemory;
            // The tests run in order and the first match wins. Low memory always gives 12, then the
            // largest tier is checked before the middle one.
            if(lowMemory){
                return 12;
            }
            // Example: totalMem 3,000,000,000 gives 300000, so the result is 36; 2,000,000,000 with
            // 1,200,000,000 in use gives 24.
            if( (info.totalMem/10000)>=300000 || ((info.totalMem-info.availMem)/10000)>140000){
                return 36;
            }
            else if( (info.totalMem/10000)>=200000 || ((info.totalMem-info.availMem)/10000)>70000){
                return 24;
            }else{
                return 12;
            }

        }else{
            // Before Jelly Bean only available memory is tested: above 1,400,000,000 bytes gives
            // 36 and above 700,000,000 gives 24.
            lowMemory = (info.availMem/10000)<70000 || info.lowMemory;
            if(lowMemory){
                return 12;
            }
            if( (info.availMem/10000)>140000){
                return 36;
            }
            else if((info.availMem/10000)>70000){
                return 24;
            }else{
                return 12;
            }
        }
    }
    /**
     * Goes through getLocalizedString, but this id is none of the three overridden ones, so the
     * resource text comes back unchanged.
     */
    public static String getSplunkKey(){
        return getLocalizedString(R.string.splunk);
    }
    /**
     * Each call builds a new wrapper over the private "portalprefs" file, so TokenManager builds
     * one wrapper per key it reads.
     */
    public static ObscuredSharedPreferences getPortalPreferences() {
        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("portalprefs", MainApplication.MODE_PRIVATE);
        return new ObscuredSharedPreferences(MainApplication.getInstance(), sp);
    }
    /**
     * The private "ValSys" file, which TokenManager checks first when reading a token.
     */
    public static ObscuredSharedPreferences getSecurePreferences() {
        SharedPreferences shpreferences = MainApplication.getInstance().getSharedPreferences("ValSys", MainApplication.MODE_PRIVATE);
        return new ObscuredSharedPreferences(MainApplication.getInstance(), shpreferences);
    }
    /**
     * Null when the chosen preference file holds no non-blank access token.
     */
    public static MeliToken getToken(){
        return TokenManager.readToken();
    }
    public static boolean saveToken(MeliToken token){
        return TokenManager.storeToken(token);
    }
    public static boolean isLoggedIn(){
        return SessionManager.isLoggedIn();
    }
    public static PortalProfile getProfile(){
        return SessionManager.getProfile();
    }
    /**
     * Tokens are cleared before the session; TokenManager.clearTokens wipes both the secure and
     * the portal preferences.
     */
    public static void clearSession() {
        TokenManager.clearTokens();
        SessionManager.clearProfile();
    }
    public static void saveProfile(PortalProfile profile){
        SessionManager.saveProfile(profile);
    }
    /**
     * In-memory choices only: they start as Venta and Casa, are lost when the process ends, and
     * are read and written without locking.
     */
    private static TipoOperacion selectedOperation = TipoOperacion.Venta;
    private static TipoPropiedad selectedPropertyType = TipoPropiedad.Casa;
    public static TipoOperacion getSelectedOperation() {
        return selectedOperation;
    }
    public static void setSelectedOperation(TipoOperacion tipoOperacion) {
        selectedOperation = tipoOperacion;
    }
    public static TipoPropiedad getSelectedPropertyType() {
        return selectedPropertyType;
    }
    public static void setSelectedPropertyType(TipoPropiedad tipoPropiedad) {
        selectedPropertyType = tipoPropiedad;
    }
    /*
    * Application Logic
    * */
    public static ObscuredSharedPreferences getConfigPreferences() {
        SharedPreferences shpreferences = MainApplication.getInstance().getSharedPreferences("ConfigSys", MainApplication.MODE_PRIVATE);
        return new ObscuredSharedPreferences(MainApplication.getInstance(), shpreferences);
    }
    /**
     * Returns "MCO" when no country was saved. The value is reread on every call, so it follows
     * saveCountry at once, unlike currentCountry.
     */
    public static String getCurrentCountry(){
        if(getConfigPreferences().contains("current_country")){
            return getConfigPreferences().getString("current_country", "MCO");
        }else{
            return "MCO";
        }
    }
    public static void saveCountry(String country){
        ObscuredSharedPreferences.Editor editor = getConfigPreferences().edit();
        editor.putString("current_country", country);
        editor.commit();
    }
    /**
     * Each setting is copied only when its key exists, so an absent key leaves the Configuration
     * with what its constructor gave it. The "MLV" and true defaults matter only if the key is
     * gone between the two reads.
     */
    public static Configuration loadConfiguration() {
        Configuration configuration = new Configuration();
        if(getConfigPreferences().contains("showUserGuide")){
            configuration.setShowUserGuide(getConfigPreferences().getBoolean("showUserGuide", true));
        }
        if(getConfigPreferences().contains("current_country")){
            configuration.setSiteId(getConfigPreferences().getString("current_country", "MLV"));
        }
        return configuration;
    }
    /**
     * Both keys go in one commit, so the site id written here is what getCurrentCountry returns
     * afterwards.
     */
    public static void saveConfiguration(Configuration configuration) {
        ObscuredSharedPreferences.Editor editor = getConfigPreferences().edit();
        editor.putBoolean("showUserGuide", configuration.getShowUserGuide());
        editor.putString("current_country", configuration.getSiteId());
        editor.commit();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        NotificationFunctions.setCompany_logo(R.drawable.icono_portal_color_actionbar);
        com.squareup.leakcanary.LeakCanary.install(this);
        getProfile();
        // Loaded here so trackers created after onCreate use the saved country rather than the
        // "MCO" starting value; the profile fetched just above is not kept.
        currentCountry = getCurrentCountry();
        EasyRest.setDebugMode(false);
    }
}
