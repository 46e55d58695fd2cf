/*
 * Callback taking a Class token of T and a placeholder Drawable.
 */
package com.dalleza.tuInmueble.functions.picasso.TargetCallbacks;

import android.graphics.drawable.Drawable;

public interface onTargetPreparation<T> {
    void onTargetPrepare(Class<T> e, Drawable placeHolderDrawable);
}
