package com.zalraria.rest.Model;

/**
 * Called on the main thread when a call fails. result is the mapped error body, or null when there
 * is none.
 */
public interface afterTaskFailure<T> {
    void onTaskFailed(T result, Exception e);
}
