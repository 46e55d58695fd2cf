package com.zalraria.rest.Model;

import org.springframework.web.client.HttpServerErrorException;

/**
 * Called instead of afterTaskFailure on a 5xx answer.
 */
public interface afterServerTaskFailure<T, E extends HttpServerErrorException> {
    void onServerTaskFailed(T response, E exception);
}
