/*
 * Callback that DialogHelper's confirmation dialog runs when its positive button is pressed.
 */
package com.dalleza.tuInmueble.views.Controls;

public abstract interface ConfirmListener {
    void onConfirm();
}
