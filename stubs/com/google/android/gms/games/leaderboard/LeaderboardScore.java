// Stand-in for Google Play games services' leaderboard score (not served here).
package com.google.android.gms.games.leaderboard;

/**
 * A plain class here; in Play games services this is an interface.
 */
public class LeaderboardScore {
    private final String scoreHolderDisplayName;
    private final long rawScore;
    private final String scoreTag;

    LeaderboardScore(String scoreHolderDisplayName, long rawScore, String scoreTag) {
        this.scoreHolderDisplayName = scoreHolderDisplayName;
        this.rawScore = rawScore;
        this.scoreTag = scoreTag;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolderDisplayName;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getScoreTag() {
        return scoreTag;
    }
}
