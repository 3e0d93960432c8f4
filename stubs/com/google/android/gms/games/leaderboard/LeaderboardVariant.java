// Stand-in for Google Play games services' leaderboard variants (not served here).
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
    int TIME_SPAN_ALL_TIME = 2;
    int COLLECTION_PUBLIC = 0;
    int COLLECTION_SOCIAL = 1;
}
