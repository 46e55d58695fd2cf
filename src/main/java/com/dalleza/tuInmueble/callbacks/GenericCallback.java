package com.dalleza.tuInmueble.callbacks;

/**
 * Generic single-method callback that hands one value of type T to accept.
 */
public interface GenericCallback<T> {
    void accept(T value);
}
