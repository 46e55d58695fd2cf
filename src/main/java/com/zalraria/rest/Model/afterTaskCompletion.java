package com.zalraria.rest.Model;

/**
 * Called on the main thread with the mapped response body (null for Void).
 */
public interface afterTaskCompletion<T> {
    void onTaskCompleted(T result);
}
