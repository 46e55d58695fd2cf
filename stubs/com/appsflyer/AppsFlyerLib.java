// Stand-in for the AppsFlyer SDK's AppsFlyerLib: tracks nothing.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
    }
}
