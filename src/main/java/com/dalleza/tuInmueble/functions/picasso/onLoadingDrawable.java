/*
 * Single-method callback that receives one value of type T.
 */
package com.dalleza.tuInmueble.functions.picasso;

public interface onLoadingDrawable<T> {
    void onLoadingDrawable(T e);
}
