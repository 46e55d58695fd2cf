/*
 * Two-value enum whose toString returns the Si or No string resource, looked up through the
 * application instance, so it needs that instance present.
 */
package com.dalleza.tuInmueble.models;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;

public enum Confirmacion {
    Si(R.string.Si),
    No(R.string.No);

    private int resourceId;

    private Confirmacion(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return MainApplication.getInstance().getString(resourceId);
    }
}
