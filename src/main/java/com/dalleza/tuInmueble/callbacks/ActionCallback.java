/*
 * Single no-argument callback method, onAction, for signalling an action.
 */
package com.dalleza.tuInmueble.callbacks;

public interface ActionCallback {
    void onAction();
}
