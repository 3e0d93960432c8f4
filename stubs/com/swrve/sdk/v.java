// Stand-in for the Swrve analytics SDK's main class, under the obfuscated names the code calls
// (not served here): each call logs what it was given, with no network.
package com.swrve.sdk;

import android.content.Context;
import android.util.Log;

import com.swrve.sdk.a.a_2;

import java.util.Map;

public class v {
    private static final String TAG = "Swrve";
    private static final v instance = new v();

    /** The one instance. */
    public static v a() {
        return instance;
    }

    /** Starts the SDK. */
    public void b(Context context, int appId, String apiKey, a_2 config) {
        Log.i(TAG, "start app " + appId + " key " + apiKey + " config " + config);
    }

    /** Updates the user's properties. */
    public void a(Map<String, String> userProperties) {
        Log.i(TAG, "user update " + userProperties);
    }

    /** Sends an event. */
    public void a(String name, Map<String, String> payload) {
        Log.i(TAG, "event " + name + " " + payload);
    }

    /** Sends a purchase with Google Play's receipt data. */
    public void a(String productId, double price, String currency, t rewards, String signature, String signedData) {
        Log.i(TAG, "iap " + productId + " " + price + " " + currency + " " + rewards + " receipt " + signedData + " signature " + signature);
    }

    /** Sends a purchase without receipt data. */
    public void a(int quantity, String productId, double price, String currency, t rewards) {
        Log.i(TAG, "iap " + quantity + " x " + productId + " " + price + " " + currency + " " + rewards);
    }

    public void f() {
        Log.i(TAG, "pause");
    }

    public void g() {
        Log.i(TAG, "resume");
    }

    public void h() {
        Log.i(TAG, "low memory");
    }

    public void i() {
        Log.i(TAG, "destroy");
    }
}
