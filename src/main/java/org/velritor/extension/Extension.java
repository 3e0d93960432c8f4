package org.velritor.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the program's extensions. GameActivity hands each one the running activity and forwards
 * its lifecycle to it; every hook does nothing unless the extension overrides it.
 */
public class Extension
{
    public Activity mainActivity;

    /** Returns true when the extension handled the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }

    public void onCreate(Bundle savedInstanceState) {}

    public void onPause() {}

    public void onResume() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onDestroy() {}
}
