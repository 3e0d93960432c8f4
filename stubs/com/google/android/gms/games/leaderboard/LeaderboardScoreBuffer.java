// Stand-in for Google Play games services' buffer of loaded scores (not served here).
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> scores;

    LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
        this.scores = new ArrayList<LeaderboardScore>(scores);
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int position) {
        return scores.get(position);
    }

    public void close() {
        scores.clear();
    }
}
