// Stand-in for Google Play games services' leaderboards (not served here): the player's best
// score on each board is kept in memory on this device, with its score tag.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
    private final Map<String, LeaderboardScore> bestScores = new HashMap<String, LeaderboardScore>();

    public static class LoadScoresResult {
        private final Status status;
        private final LeaderboardScoreBuffer scores;

        LoadScoresResult(int statusCode, List<LeaderboardScore> scores) {
            this.status = new Status(statusCode);
            this.scores = new LeaderboardScoreBuffer(scores);
        }

        public Status getStatus() {
            return status;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
    }

    /** Submits a score; the board keeps the player's best one. */
    public void a(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
        if (!client.isConnected()) {
            return;
        }
        LeaderboardScore best = bestScores.get(leaderboardId);
        if (best == null || score > best.getRawScore()) {
            String name = Games.Players.getCurrentPlayer(client).getDisplayName();
            bestScores.put(leaderboardId, new LeaderboardScore(name, score, scoreTag));
        }
    }

    /** Loads the top scores of a board, best first, at most maxResults; the local player counts in either collection. */
    public PendingResult<LoadScoresResult> a(GoogleApiClient client, String leaderboardId, int span, int collection, int maxResults) {
        List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
        if (!client.isConnected()) {
            return new PendingResult<LoadScoresResult>(new LoadScoresResult(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, scores));
        }
        LeaderboardScore best = bestScores.get(leaderboardId);
        if (best != null && maxResults > 0) {
            scores.add(best);
        }
        return new PendingResult<LoadScoresResult>(new LoadScoresResult(GamesStatusCodes.STATUS_OK, scores));
    }
}
