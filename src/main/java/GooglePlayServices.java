/*
 * Connects the game's leaderboard, achievement and sign-in calls to Google Play Games, using the
 * API client and sign-in state held by GameActivity. A leaderboard is chosen by a 1-based index
 * into c_leaderboardIDs, and an achievement by an internal name looked up in the c_achievementIDs
 * pairs. Each score carries two 32-bit context values: reportScore packs them into a 16-hex-digit
 * score tag, and the two context getters unpack them. Scoreboard reads are asynchronous:
 * selectScoreboard starts a load, the caller polls isScoreboardReady or isScoreboardErrored, and
 * then reads rows by index from the stored buffer.
 */
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.velritor.lime.GameActivity;

public class GooglePlayServices {
	// Leaderboard IDs; callers pass a 1-based index
    static String[] c_leaderboardIDs = {
    	"CgkIqMrY4acVEAIQRQ",
    	"CgkIqMrY4acVEAIQRg", 
    	"CgkIqMrY4acVEAIQRw", 
    	"CgkIqMrY4acVEAIQSA", 
    };

    // Pairs of internal achievement name and Google Play achievement ID
    static String[] c_achievementIDs = {
    	"ACH_MISC_CLOSEHEAL",      "CgkIqMrY4acVEAIQAQ", 
    	"ACH_MISC_CLEARLEVEL",     "CgkIqMrY4acVEAIQAg",
    	"ACH_MISC_BUY",            "CgkIqMrY4acVEAIQAw",
    	"ACH_MISC_BUYALL",         "CgkIqMrY4acVEAIQBA",
    	"ACH_MISC_ANTIVENOM",      "CgkIqMrY4acVEAIQBQ",
    	"ACH_MISC_ACT1BOSS",       "CgkIqMrY4acVEAIQBg",
    	"ACH_MISC_UNTOUCHED_SCD",  "CgkIqMrY4acVEAIQBw",
    	"ACH_MISC_ACT3BOSS",       "CgkIqMrY4acVEAIQCA",
    	"ACH_ACT2_MISC1",          "CgkIqMrY4acVEAIQCQ",
    	"ACH_ACT2_MISC2",          "CgkIqMrY4acVEAIQCg",
    	"ACH_CLEAR_ACT1",          "CgkIqMrY4acVEAIQCw",
    	"ACH_CLEAR_ACT2",          "CgkIqMrY4acVEAIQDA",
    	"ACH_CLEAR_ACT3",          "CgkIqMrY4acVEAIQDQ",
    	"ACH_CLEAR3_ACT1",         "CgkIqMrY4acVEAIQDg",
    	"ACH_CLEAR3_ACT2",         "CgkIqMrY4acVEAIQDw",
    	"ACH_CLEAR3_ACT3",         "CgkIqMrY4acVEAIQEA",
    	"ACH_CLEAR6_1",            "CgkIqMrY4acVEAIQEQ",
    	"ACH_CLEAR6_2",            "CgkIqMrY4acVEAIQEg",
    	"ACH_CLEAR6_3",            "CgkIqMrY4acVEAIQEw",
    	"ACH_CLEAR_ACT1_HARD",     "CgkIqMrY4acVEAIQFA",
    	"ACH_CLEAR_ACT2_HARD",     "CgkIqMrY4acVEAIQFQ",
    	"ACH_CLEAR_ACT3_HARD",     "CgkIqMrY4acVEAIQFg",
    	"ACH_CLEAR_HARD",          "CgkIqMrY4acVEAIQFw",
    	"ACH_CLEAR3_ACT1_HARD",    "CgkIqMrY4acVEAIQGA",
    	"ACH_CLEAR3_ACT2_HARD",    "CgkIqMrY4acVEAIQGQ",
    	"ACH_CLEAR3_ACT3_HARD",    "CgkIqMrY4acVEAIQGg",
    	"ACH_CLEAR6_1_HARD",       "CgkIqMrY4acVEAIQGw",
    	"ACH_CLEAR6_2_HARD",       "CgkIqMrY4acVEAIQHA",
    	"ACH_CLEAR6_3_HARD",       "CgkIqMrY4acVEAIQHQ",
    	"ACH_CLEAR_ACT1_SCD",      "CgkIqMrY4acVEAIQHg",
    	"ACH_CLEAR_ACT2_SCD",      "CgkIqMrY4acVEAIQHw",
    	"ACH_CLEAR_ACT3_SCD",      "CgkIqMrY4acVEAIQIA",
    	"ACH_CLEAR_SCD",           "CgkIqMrY4acVEAIQIQ",
    	"ACH_CLEAR3_ACT1_SCD",     "CgkIqMrY4acVEAIQIg",
    	"ACH_CLEAR3_ACT2_SCD",     "CgkIqMrY4acVEAIQIw",
    	"ACH_CLEAR3_ACT3_SCD",     "CgkIqMrY4acVEAIQJA",
    	"ACH_CLEAR6_1_SCD",        "CgkIqMrY4acVEAIQJQ",
    	"ACH_CLEAR6_2_SCD",        "CgkIqMrY4acVEAIQJg",
    	"ACH_CLEAR6_3_SCD",        "CgkIqMrY4acVEAIQKA",
    	"ACH_SCORE_50000",         "CgkIqMrY4acVEAIQKQ",
    	"ACH_SCORE_75000",         "CgkIqMrY4acVEAIQKg",
    	"ACH_SCORE_100000",        "CgkIqMrY4acVEAIQKw",
    	"ACH_SCORE_120000",        "CgkIqMrY4acVEAIQLA",
    	"ACH_SPEEDRUN_ACT1",       "CgkIqMrY4acVEAIQLQ",
    	"ACH_SPEEDRUN_ACT2",       "CgkIqMrY4acVEAIQLg",
    	"ACH_SPEEDRUN_ACT3",       "CgkIqMrY4acVEAIQLw",
    	"ACH_SPEEDRUN_ACT1_HARD",  "CgkIqMrY4acVEAIQMA",
    	"ACH_SPEEDRUN_ACT2_HARD",  "CgkIqMrY4acVEAIQMQ",
    	"ACH_SPEEDRUN_ACT3_HARD",  "CgkIqMrY4acVEAIQMg",
    	"ACH_FIGHTER_BERSERK",     "CgkIqMrY4acVEAIQMw",
    	"ACH_FIGHTER_LEVEL1",      "CgkIqMrY4acVEAIQNA",
    	"ACH_WIZARD_INSPIRATION",  "CgkIqMrY4acVEAIQNQ",
    	"ACH_WIZARD_ENSLAVE",      "CgkIqMrY4acVEAIQNg",
    	"ACH_THIEF_STEALTH",       "CgkIqMrY4acVEAIQNw",
    	"ACH_THIEF_DISCOUNT",      "CgkIqMrY4acVEAIQOA",
    	"ACH_RANGER_STEALTH5",     "CgkIqMrY4acVEAIQOQ",
    	"ACH_RANGER_DOG",          "CgkIqMrY4acVEAIQOg",
    	"ACH_PUGILIST_UPPERCUT",   "CgkIqMrY4acVEAIQOw",
    	"ACH_PUGILIST_ITRAVELLIGHT", "CgkIqMrY4acVEAIQPA",
    	"ACH_CLERIC_WRATHOFGOD",   "CgkIqMrY4acVEAIQPQ",
    	"ACH_CLERIC_NONCOMBATANT", "CgkIqMrY4acVEAIQPg",
    	"ACH_GC_RANK15",           "CgkIqMrY4acVEAIQPw",
    	"ACH_GC_RANK25",           "CgkIqMrY4acVEAIQQA",
    	"ACH_GC_RANK35",           "CgkIqMrY4acVEAIQQQ",
    	"ACH_GC_RANK44",           "CgkIqMrY4acVEAIQQg",
    	"ACH_GC_RANK50",           "CgkIqMrY4acVEAIQQw",
    	"ACH_GC_100PERCENT",       "CgkIqMrY4acVEAIQRA",
  	};

	static public void onStartup()
	{
	}
	
	static public void onForeground()
	{
	}
	
	static public boolean isAuthenticated()
	{
		// Sign-in state comes from GameActivity. batchAchievement and hasDelayedAuthDialog both
		// depend on this value.
		return GameActivity.getInstance().isSignedIn();
	}
	
	static public String getUsername()
	{		
		// Reads the current player from the activity's API client and returns that player's
		// display name unchanged.
		Player p = Games.Players.getCurrentPlayer(GameActivity.getInstance().getApiClient());
		return p.getDisplayName();
	}

	static public void showGameCenterWindow()
	{
	}

	static public void showLeaderboard(int which)
	{
		// Valid values of which are 1 to 4. For example, which = 1 selects entry 0, while 0 or 5
		// throws ArrayIndexOutOfBoundsException before any intent is built.
		String target_id = c_leaderboardIDs[which-1];
	    // showAchievements also uses request code 0, so a result handler cannot tell the two
	    // screens apart by their code.
	    GameActivity.getInstance().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(GameActivity.getInstance().getApiClient(), target_id), 0);
	}

	static public void showAchievements()
	{
	    GameActivity.getInstance().startActivityForResult(Games.Achievements.getAchievementsIntent(GameActivity.getInstance().getApiClient()), 0); 
	}

	static public boolean hasDelayedAuthDialog()
	{
		// True whenever the player is not signed in. showDelayedAuthDialog then starts the
		// user-initiated sign-in on GameActivity.
		return !isAuthenticated();
	}

	static public void showDelayedAuthDialog()
	{
		GameActivity.getInstance().beginUserInitiatedSignIn();
	}

	static public void signOut()
	{
		GameActivity.getInstance().signOut();
	}

	static public boolean isGameCenterShowing()
	{
		return false;
	}

	// The context is passed as high and low 32-bit halves and stored as a 16 hex digit score tag.
	static public void reportScore(int score, int score_context_hi, int score_context_lo, int which)
	{
		// Uses the same 1-based index as showLeaderboard, so an out-of-range value throws here as
		// well.
		String target_id = c_leaderboardIDs[which-1];
		// toHexString treats the int as unsigned: 255 gives "ff" and -1 gives "ffffffff". A
		// negative value is therefore already 8 digits long and is not padded.
		String hi = Integer.toHexString(score_context_hi);
		String lo = Integer.toHexString(score_context_lo);
		// pad to 8 hex chars
		while (hi.length() < 8) {
			hi = "0" + hi;
		}
		// pad to 8 hex chars
		while (lo.length() < 8) {
			lo = "0" + lo;
		}
		// Left-padding makes each half exactly 8 digits, so the tag is always 16 characters. For
		// example, hi = 1 and lo = 255 give "00000001000000ff".
		String scoretag = hi + lo;
		Log.v("CQ2", "Adding score. Context high: " + score_context_hi + ", low: " + score_context_lo + ", scoretag " + scoretag);
        // getScoreboardContextHigh and getScoreboardContextLow split this same tag back into its
        // two halves.
        Games.Leaderboards.a(GameActivity.getInstance().getApiClient(), target_id, score, scoretag);
	}

	static public void batchAchievement(String internal_id)
	{
		// When the player is not signed in, nothing is sent and the request is not kept for later.
		if (!isAuthenticated())
			return;

		// The loop visits only even indices, which hold the internal names; the matching Play ID
		// is at i + 1. An unknown name matches nothing and sends nothing. The loop does not stop
		// at the first match, so every matching pair is sent.
		for (int i = 0; i < c_achievementIDs.length; i+=2)
			if (c_achievementIDs[i].equals(internal_id))
			{
				Log.v("CQ2", "Sending achievement " + internal_id + " (" + c_achievementIDs[i+1] + ")");
				Games.Achievements.c(GameActivity.getInstance().getApiClient(), c_achievementIDs[i+1]);
			}
	}

	static public void sendAchievementBatch()
	{
	}

	// Scoreboard loading state
	static PendingResult<Leaderboards.LoadScoresResult> s_pendingScoreboard = null;
	/**
	 * Holds the rows from the last successful load. A non-null value means the board is ready, and
	 * selectScoreboard closes the old buffer before replacing it.
	 */
	static LeaderboardScoreBuffer          s_scoreboard = null;
	/**
	 * The load callback sets this flag and s_scoreboardErrorString together whenever the status is
	 * not a success code.
	 */
	static boolean                         s_scoreboardErrored = false;
	static String                          s_scoreboardErrorString = "";
	/**
	 * social selects the social collection instead of the public one. The time span is always
	 * all-time, and results is passed along unchanged.
	 */
	static public void selectScoreboard(int which, boolean social, int results)
	{
		String target_id = c_leaderboardIDs[which-1];
		// Cancels any load still in progress, frees the previous buffer and clears the error
		// state. Until the new result arrives, readers see neither old rows nor an old error.
		if (s_pendingScoreboard != null)
		{
			s_pendingScoreboard.cancel();
			s_pendingScoreboard = null;
		}
		if (s_scoreboard != null)
		{
			s_scoreboard.close();
			s_scoreboard = null;
		}
		s_scoreboardErrored = false;
		s_scoreboardErrorString = "";
	    // The returned pending result is kept so that a later selectScoreboard call can cancel it.
	    s_pendingScoreboard = Games.Leaderboards.a(GameActivity.getInstance().getApiClient(), target_id, LeaderboardVariant.TIME_SPAN_ALL_TIME, (social? LeaderboardVariant.COLLECTION_SOCIAL : LeaderboardVariant.COLLECTION_PUBLIC), results);
		s_pendingScoreboard.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
				  public void onResult(Leaderboards.LoadScoresResult result) {
					  handleLoadScoresResult(result);
				  }
				private void handleLoadScoresResult(Leaderboards.LoadScoresResult result) {
				  // Stale data still carries cached scores, so it counts as success. A status not
				  // listed below, such as a timeout, gets a general error.
				  if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK || result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA) {
					  s_scoreboard = result.getScores();
				  } else if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_NETWORK_ERROR_NO_DATA) {
					  s_scoreboardErrored = true;
					  s_scoreboardErrorString = "Could not download scores. Please check your connection and try again.";
			      } else if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED ) {
					  s_scoreboardErrored = true;
					  s_scoreboardErrorString = "Your Google Play session has expired. Please log out and log in again.";
			      } else if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_LICENSE_CHECK_FAILED) {
					  s_scoreboardErrored = true;
					  s_scoreboardErrorString = "Your license to use this game could not be validated.";
			      } else if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_INTERNAL_ERROR) {
					  s_scoreboardErrored = true;
					  s_scoreboardErrorString = "Internal error in Google Play Game Services. Please try again later.";
				  } else {
					  s_scoreboardErrored = true;
					  s_scoreboardErrorString = "Could not load scores. Please try again later.";
				  }
						
				  // Cleared for every status, so s_pendingScoreboard is non-null only while a load
				  // is still waiting for its result.
				  s_pendingScoreboard = null;
				}
				});
	}

	static public boolean isScoreboardReady()
	{
		// Each callback branch sets either s_scoreboard or s_scoreboardErrored, never both.
		return s_scoreboard != null;
	}

	static public boolean isScoreboardErrored()
	{
		return s_scoreboardErrored;
	}

	static public String getScoreboardErrorString()
	{
		return s_scoreboardErrorString;
	}

	static public int getScoreboardLength()
	{
		if (s_scoreboard == null)
			return 0;
		// Returns 0 both before a load finishes and after an error. Callers must check the ready
		// and error flags to tell an empty board from one that is not yet loaded.
		return s_scoreboard.getCount();
	}

	static public String getScoreboardName(int which)
	{
		if (s_scoreboard == null)
			return null;
		// which is a 0-based row index into the buffer, unlike the 1-based leaderboard index.
		return s_scoreboard.get(which).getScoreHolderDisplayName();
	}

	static public int getScoreboardScore(int which)
	{
		if (s_scoreboard == null)
			return 0;
		// getRawScore returns a long, and the cast keeps only its low 32 bits.
		return (int)s_scoreboard.get(which).getRawScore();
	}
			 
	static public int getScoreboardContextHigh(int which)
	{
		if (s_scoreboard == null)
			return 0;
		String scoreTag = s_scoreboard.get(which).getScoreTag();
		// if the scoretag is non-existent, return default
		if (scoreTag == null || scoreTag.length() < 8)
			return 0;
		// The first 8 hex digits hold the high half packed by reportScore.
		String hi = scoreTag.substring(0, 8);
		// Parsing as long and then casting turns "ffffffff" into -1, a value Integer.parseInt
		// would reject as out of range. A tag containing non-hex characters throws
		// NumberFormatException.
		int value = (int)Long.parseLong(hi, 16);
		Log.v("CQ2", "Retrieving score. Context high: " + value + ", from scoretag " + scoreTag);
		return value;
	}

	static public int getScoreboardContextLow(int which)
	{
		if (s_scoreboard == null)
			return 0;
		String scoreTag = s_scoreboard.get(which).getScoreTag();
		// if the scoretag is non-existent, return default
		if (scoreTag == null || scoreTag.length() < 16)
			return 0;
		// Digits 8 to 15 hold the low half. A tag of 8 to 15 characters therefore yields a high
		// value but a low value of 0, because of the length check above.
		String lo = scoreTag.substring(8, 16);
		int value = (int)Long.parseLong(lo, 16);
		Log.v("CQ2", "Retrieving score. Context low: " + value + ", from scoretag " + scoreTag);
		return value;
	}
}
