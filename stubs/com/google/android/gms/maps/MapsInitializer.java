// Stand-in for Google Play services Maps' MapsInitializer.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /**
     * Nothing to set up: the stand-in draws no tiles and needs no services. 0 is the real
     * ConnectionResult.SUCCESS.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
