/*
 * Hosts the game. onCreate records this activity as the static instance, builds the Google API
 * client, and creates a FacebookExtension that gets the activity and then every lifecycle call.
 * Pause, resume and save reach the extension after the framework's own handling, while destroy
 * reaches it before. Activity results go to the extension first and reach the framework only when
 * the extension declines them. Sign-in state, sign-in and sign-out map directly onto the client's
 * connection.
 */
package org.velritor.lime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.velritor.extension.Extension;
import org.velritor.extension.facebook.FacebookExtension;

/**
 * The game's activity: it holds the running instance for the static entry points, creates the
 * program's extension and forwards the activity's lifecycle to it, and owns the Google Play games
 * services client.
 */
public class GameActivity extends Activity
{
    static private GameActivity instance = null;

    private Extension extension;
    private GoogleApiClient apiClient;

    static public GameActivity getInstance() { return instance; }

    static public Context getContext() { return instance; }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before the extension is created, so the extension's own onCreate can already reach
        // getInstance and getContext.
        instance = this;
        apiClient = new GoogleApiClient.Builder(this).build();
        extension = new FacebookExtension();
        extension.mainActivity = this;
        extension.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (!extension.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        extension.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        extension.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        extension.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        // The extension is torn down while the activity is still alive, before super.onDestroy
        // runs.
        extension.onDestroy();
        super.onDestroy();
    }

    public GoogleApiClient getApiClient() { return apiClient; }

    public boolean isSignedIn() { return apiClient.isConnected(); }

    public void beginUserInitiatedSignIn() { apiClient.connect(); }

    public void signOut() { apiClient.disconnect(); }
}
