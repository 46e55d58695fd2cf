/*
 * Serializable settings that Jackson maps to show_user_guide and site_id, defaulting to true and
 * "MCO" when the JSON omits them.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Configuration implements Serializable {

    public static final String SHOW_USER_GUIDE = "showUserGuide";

    @JsonProperty("show_user_guide")
    private boolean _showUserGuide = true;
    @JsonProperty("site_id")
    private String _siteId = "MCO";

    public boolean getShowUserGuide() {
        return _showUserGuide;
    }

    public String getSiteId() {
        return _siteId;
    }

    public void setShowUserGuide(boolean showUserGuide) {
        _showUserGuide = showUserGuide;
    }

    public void setSiteId(String siteId) {
        _siteId = siteId;
    }
}
