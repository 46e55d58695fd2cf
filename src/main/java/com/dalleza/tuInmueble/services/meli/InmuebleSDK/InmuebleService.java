/*
 * Holds the site-dependent endpoints shared by the listing services. The static siteBaseUrl and
 * searchUrl are built on a fixed host. getApiBaseUrl and getSiteUrl follow the tuinmueble.api.url
 * system property and read the current country on each call.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.services.TokenService;

public class InmuebleService extends TokenService {

    public static String siteId = MainApplication.currentCountry;
    public static String siteBaseUrl = "https://classifieds-mobile.example/inmuebles/sites/"+siteId+"/";
    public static String searchUrl = siteBaseUrl+"search";

    /**
     * The static fields first take their values when the class loads. setSite saves the country
     * and rebuilds them, so callers holding earlier copies keep the old URLs.
     */
    public static void setSite(String siteId) {
        MainApplication.saveCountry(siteId);

        InmuebleService.siteId = siteId;
        InmuebleService.siteBaseUrl = "https://classifieds-mobile.example/inmuebles/sites/"+MainApplication.getCurrentCountry()+"/";

        InmuebleService.searchUrl = InmuebleService.siteBaseUrl + "search";
    }

    /**
     * Strips one leading slash, so "/items/1" and "items/1" both give getSiteUrl() + "/items/1";
     * "//items/1" keeps one slash and yields a double slash.
     */
    public static String buildUrl(String relPath) {
        if(relPath.startsWith("/"))
            relPath = relPath.substring(1);
        return getSiteUrl() + "/" + relPath;
    }

    public static String getApiBaseUrl() {
        return System.getProperty("tuinmueble.api.url", "https://classifieds-mobile.example/inmuebles");
    }
    public static String getSiteUrl() {
        return getApiBaseUrl() + "/sites/" + MainApplication.getCurrentCountry();
    }

}
