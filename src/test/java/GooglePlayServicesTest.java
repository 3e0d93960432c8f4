/*
 * Drives the static API of GooglePlayServices on a Robolectric-built MainActivity. Showing the
 * delayed auth dialog signs the local player in. The tests then cover the leaderboard and
 * achievement screens, scoreboard requests whose results arrive on the main looper, the error
 * given when signed out, and achievement unlocks by name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talmelio.mobile.cardinalquest.google.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task posted to the main looper, which is where scoreboard results arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @org.junit.Test
    public void signsInAndOut() {
        // A fresh launch has a pending auth dialog, and showing it both signs in and clears it.
        assertTrue(GooglePlayServices.hasDelayedAuthDialog());
        GooglePlayServices.showDelayedAuthDialog();
        assertTrue(GooglePlayServices.isAuthenticated());
        assertFalse(GooglePlayServices.hasDelayedAuthDialog());
        assertEquals("Local Player", GooglePlayServices.getUsername());
        GooglePlayServices.signOut();
        assertFalse(GooglePlayServices.isAuthenticated());
    }

    @org.junit.Test
    public void showsThePlayGamesScreens() {
        GooglePlayServices.showDelayedAuthDialog();
        // Board number 2 maps to a fixed leaderboard id in the started intent.
        GooglePlayServices.showLeaderboard(2);
        Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("CgkIqMrY4acVEAIQRg", leaderboard.getStringExtra("leaderboard_id"));
        GooglePlayServices.showAchievements();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @org.junit.Test
    public void reportedScoreComesBackWithItsContext() {
        GooglePlayServices.showDelayedAuthDialog();
        // The two context values are stored with the score and read back as its high and low
        // parts; the last argument matches the board selected next.
        GooglePlayServices.reportScore(1234, 0x12, -5, 3);
        GooglePlayServices.selectScoreboard(3, false, 10);
        // The result is posted rather than delivered inside selectScoreboard, so the board is not
        // ready until the looper runs.
        assertFalse(GooglePlayServices.isScoreboardReady());
        idle();
        assertTrue(GooglePlayServices.isScoreboardReady());
        assertEquals(1, GooglePlayServices.getScoreboardLength());
        assertEquals("Local Player", GooglePlayServices.getScoreboardName(0));
        assertEquals(1234, GooglePlayServices.getScoreboardScore(0));
        assertEquals(0x12, GooglePlayServices.getScoreboardContextHigh(0));
        assertEquals(-5, GooglePlayServices.getScoreboardContextLow(0));

        // A newer selection drops the earlier board's late result.
        GooglePlayServices.selectScoreboard(3, true, 10);
        GooglePlayServices.selectScoreboard(4, true, 10);
        // One task delivers only the earlier board's result, which is dropped because board 4 is
        // now selected, so nothing is ready yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(GooglePlayServices.isScoreboardReady());
        idle();
        // Board 4 holds no scores, so the board that becomes ready is empty.
        assertEquals(0, GooglePlayServices.getScoreboardLength());
        assertTrue(GooglePlayServices.isScoreboardReady());
    }

    @org.junit.Test
    public void signedOutScoreboardAsksToLogInAgain() {
        // Without signing in first, the request ends in an error rather than a ready board.
        GooglePlayServices.selectScoreboard(1, true, 5);
        idle();
        assertFalse(GooglePlayServices.isScoreboardReady());
        assertTrue(GooglePlayServices.isScoreboardErrored());
        assertEquals("Your Google Play session has expired. Please log out and log in again.", GooglePlayServices.getScoreboardErrorString());
    }

    @org.junit.Test
    public void batchAchievementUnlocksOnlyKnownNamesWhenSignedIn() {
        // Before sign-in this unlock logs nothing; after sign-in an unknown name logs nothing, so
        // the one log entry comes from the known name.
        GooglePlayServices.batchAchievement("ACH_MISC_BUY");
        GooglePlayServices.showDelayedAuthDialog();
        GooglePlayServices.batchAchievement("ACH_NOT_THERE");
        GooglePlayServices.batchAchievement("ACH_MISC_BUYALL");
        assertEquals(1, ShadowLog.getLogsForTag("PlayGames").size());
        assertEquals("Achievement unlocked: CgkIqMrY4acVEAIQBA", ShadowLog.getLogsForTag("PlayGames").get(0).msg);
    }
}
