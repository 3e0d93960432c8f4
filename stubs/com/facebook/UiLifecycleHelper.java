// Stand-in for the Facebook Android SDK's lifecycle helper (its package does not resolve here):
// it keeps no session, and matches the share screen's result to the pending dialog call.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Object statusCallback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        this.pendingCall = pendingCall;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall == null || requestCode != pendingCall.getRequestCode()) {
            return;
        }
        FacebookDialog.PendingCall call = pendingCall;
        pendingCall = null;
        Bundle extras = data != null ? data.getExtras() : null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onComplete(call, extras);
        } else {
            callback.onError(call, new FacebookException("Share screen returned result " + resultCode), extras);
        }
    }
}
