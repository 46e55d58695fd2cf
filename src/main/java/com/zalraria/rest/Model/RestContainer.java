package com.zalraria.rest.Model;

import java.util.Map;

/**
 * What a web call asks for: the base URL, the method code (DefinitionsHttpMethods) and the query
 * parameters.
 */
public class RestContainer {
    private String requestUrl;
    private int myHttpMethod;
    private Map<String, Object> urlParameters;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getMyHttpMethod() {
        return myHttpMethod;
    }

    public void setMyHttpMethod(int myHttpMethod) {
        this.myHttpMethod = myHttpMethod;
    }

    public Map<String, Object> getUrlParameters() {
        return urlParameters;
    }

    public void setUrlParameters(Map<String, Object> urlParameters) {
        this.urlParameters = urlParameters;
    }
}
