package com.zalraria.rest.Definitions;

import org.springframework.http.HttpMethod;

/**
 * Integer codes for the HTTP method of a RestContainer.
 */
public class DefinitionsHttpMethods {
    public static int METHOD_GET = 0;
    public static int METHOD_POST = 1;
    public static int METHOD_PUT = 2;
    public static int METHOD_DELETE = 3;

    /**
     * Any unknown code falls back to GET.
     */
    public static HttpMethod selectMethod(int method){
        HttpMethod toReturn = HttpMethod.GET;
        switch (method){
            case 1:
                toReturn = HttpMethod.POST;
                break;
            case 2:
                toReturn = HttpMethod.PUT;
                break;
            case 3:
                toReturn = HttpMethod.DELETE;
                break;
            default:
                break;
        }
        return toReturn;
    }
}
