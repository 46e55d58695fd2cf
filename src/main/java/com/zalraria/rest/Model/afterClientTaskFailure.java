package com.zalraria.rest.Model;

import org.springframework.web.client.HttpClientErrorException;

/**
 * Called instead of afterTaskFailure on a 4xx answer.
 */
public interface afterClientTaskFailure<T, E extends HttpClientErrorException> {
    void onClientTaskFailed(T response, E exception);
}
