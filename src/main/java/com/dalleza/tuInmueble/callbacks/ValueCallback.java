package com.dalleza.tuInmueble.callbacks;

/**
 * Generic callback taking one value of type T, the same shape as GenericCallback.
 */
public interface ValueCallback<T> {
    void accept(T value);
}
