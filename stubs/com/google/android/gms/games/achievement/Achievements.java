// Stand-in for Google Play games services' achievements (not served here): unlocked ids are kept
// in memory and logged; nothing is unlocked while signed out.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

public class Achievements {
    private final Set<String> unlocked = new HashSet<String>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    /** Unlocks the achievement with the given id. */
    public void c(GoogleApiClient client, String id) {
        if (client.isConnected() && unlocked.add(id)) {
            Log.i("PlayGames", "Achievement unlocked: " + id);
        }
    }
}
