package com.zalraria.rest.Model;

/**
 * Entity of an EasyRestCall: it is not sent as a body, its container says what to call.
 */
public class BaseWebCall {
    private RestContainer restContainer = new RestContainer();

    public RestContainer getRestContainer() {
        return restContainer;
    }
}
