/*
 * Callback that receives one BoundingBox value through its single accept method.
 */
package com.dalleza.tuInmueble.callbacks;

import com.dalleza.tuInmueble.models.BoundingBox;

public interface BoundingBoxCallback {
    void accept(BoundingBox value);
}
