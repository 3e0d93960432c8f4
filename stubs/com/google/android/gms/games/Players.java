// Stand-in for Google Play games services' players (not served here): the one local player while
// the client is connected, none otherwise.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    private static final Player LOCAL_PLAYER = new Player("Local Player");

    public Player getCurrentPlayer(GoogleApiClient client) {
        return client.isConnected() ? LOCAL_PLAYER : null;
    }
}
