/*
 * Holds a single URL string with a getter and a setter.
 */
package com.dalleza.tuInmueble.models;

public class Url {
    private String _url;

    public String getUrl() {
        return _url;
    }

    public void setUrl(String url) {
        _url = url;
    }
}
