/*
 * Bridges the host activity's lifecycle to the Facebook SDK's UiLifecycleHelper. onCreate builds
 * the helper from mainActivity, and each later lifecycle override forwards to it, so onCreate must
 * run before any of them. The constructor stores itself in a static field, so other code can reach
 * the helper through get().
 */
package org.velritor.extension.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import org.velritor.extension.Extension;

public class FacebookExtension extends Extension
{
    /**
     * Holds the most recently constructed extension and stays null until the constructor runs.
     */
    static private FacebookExtension instance = null;

    public FacebookExtension() { instance = this; }

    static public FacebookExtension get() { return instance; }

    private UiLifecycleHelper uiHelper;

    public UiLifecycleHelper getUiLifecycleHelper() { return uiHelper; }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Dialog outcomes are only logged; pendingCall and the result bundle are not used.
        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                Log.e("Activity", String.format("Error: %s", error.toString()));
            }

            @Override
            public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                Log.i("Activity", "Success!");
            }
        });
        // Reports the result as handled for every request code.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The null second argument passes no session status callback.
        uiHelper = new UiLifecycleHelper(mainActivity, null);
        uiHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        uiHelper.onPause();
    }

    @Override
    public void onResume()
    {
      uiHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
      uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
      uiHelper.onDestroy();
    }
}
