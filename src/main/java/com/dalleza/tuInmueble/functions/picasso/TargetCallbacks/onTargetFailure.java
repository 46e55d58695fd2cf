/*
 * Callback taking a Class token of T and an error Drawable.
 */
package com.dalleza.tuInmueble.functions.picasso.TargetCallbacks;

import android.graphics.drawable.Drawable;

public interface onTargetFailure<T> {
    void onTargetFailed(Class<T> e, Drawable errorDrawable);
}
