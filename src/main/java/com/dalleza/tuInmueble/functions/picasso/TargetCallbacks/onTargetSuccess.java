/*
 * Callback taking a Class token of T and a Bitmap.
 */
package com.dalleza.tuInmueble.functions.picasso.TargetCallbacks;

import android.graphics.Bitmap;

public interface onTargetSuccess<T> {
    void onTargetSuccessful(Class<T> e, Bitmap bitmap);
}
