// Stand-in for the Splunk MINT crash-reporting SDK's Mint: reports nothing.
package com.splunk.mint;

import android.content.Context;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
    }

    public static void leaveBreadcrumb(String crumb) {
    }
}
