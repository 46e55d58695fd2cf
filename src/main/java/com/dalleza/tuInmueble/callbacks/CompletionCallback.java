/*
 * No-argument callback whose single method, onComplete, is invoked without a value.
 */
package com.dalleza.tuInmueble.callbacks;

public interface CompletionCallback {
    void onComplete();
}
