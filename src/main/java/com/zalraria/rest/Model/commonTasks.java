package com.zalraria.rest.Model;

import org.springframework.http.HttpStatus;

/**
 * Called on the main thread after the outcome callbacks, on either outcome. statusCode is null
 * when no HTTP answer came back.
 */
public interface commonTasks {
    void performCommonTask(boolean wasSuccessful, HttpStatus statusCode);
}
