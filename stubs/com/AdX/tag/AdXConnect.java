// Stand-in for the AdX ad-tracking SDK (not served here): each call logs what it was given, with
// no network.
package com.AdX.tag;

import android.content.Context;
import android.util.Log;

public class AdXConnect {
    private static final String TAG = "AdX";

    public static void getAdXConnectInstance(Context context, boolean debugging, int versionCode) {
        Log.i(TAG, "connect " + context.getPackageName() + " debug=" + debugging + " version=" + versionCode);
    }

    public static void getAdXConnectEventInstance(Context context, String event, String value, String currency) {
        Log.i(TAG, "event " + event + " value=" + value + " currency=" + currency);
    }
}
