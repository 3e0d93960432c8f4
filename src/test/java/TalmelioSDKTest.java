/*
 * Tests the static bridge of TalmelioSDK on a Robolectric-built MainActivity, reading what was
 * sent from the Swrve, AdX, KongALX and Talmelio log tags. It covers pause and resume calls made
 * before init, events built field by field and batched, purchases where only one result code
 * counts as a sale, and opening the game's page. Each test resets s_initialised so that init runs
 * anew.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talmelio.android.api.APIBootstrap;
import com.talmelio.mobile.cardinalquest.google.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TalmelioSDKTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TalmelioSDK.s_initialised = false;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    // Initialises the SDK as TalmelioSDK.init does, but with a Swrve app id and key, so that
    // Swrve's log shows what is sent.
    private void initWithSwrve() {
        // KONG_ADX_ENABLED makes APIBootstrap create and connect the AdX tracker, so AdX output is
        // logged as well.
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("KONG_ADX_ENABLED", true);
        options.put("KONG_APP_ID", 1);
        options.put("KONG_API_KEY", "test-key");
        APIBootstrap.initializeNativeAPI(activity, 0, "test", options);
    }

    private static JSONObject sentData(String event) throws Exception {
        for (String message : logs("Swrve")) {
            // Swrve logs an event as its name after Talmelio.RawData. and then a map whose data
            // value is JSON; the map's closing brace is cut off before parsing, and null means no
            // such event was logged.
            String prefix = "event Talmelio.RawData." + event + " {data=";
            if (message.startsWith(prefix)) {
                return new JSONObject(message.substring(prefix.length(), message.length() - 1));
            }
        }
        return null;
    }

    @org.junit.Test
    public void pauseAndResumeBeforeInitAreHeldUntilInitHasRun() throws Exception {
        assertFalse(TalmelioSDK.isReady());
        // Calls made off the main thread are posted to the main looper.
        Thread game = new Thread(new Runnable() {
            public void run() {
                TalmelioSDK.onPause();
                TalmelioSDK.onResume();
            }
        });
        game.start();
        game.join();
        // Before init, each posted call runs once and is then held, leaving the main thread idle.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(logs("KongALX").contains("onPause complete"));
        game = new Thread(new Runnable() {
            public void run() {
                TalmelioSDK.init(false);
            }
        });
        game.start();
        game.join();
        // After init, idling runs the held pause and resume, which now complete.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TalmelioSDK.isReady());
        assertTrue(logs("KongALX").contains("onPause complete"));
        assertTrue(logs("KongALX").contains("onResume complete"));
        // The placeholder keys leave Swrve unconfigured.
        assertTrue(logs("Talmelio").contains("Swrve key and id not found. Not initializing SWRVE"));
        assertTrue(logs("Swrve").isEmpty());
    }

    @org.junit.Test
    public void eventsAreBuiltBatchedAndSent() throws Exception {
        initWithSwrve();
        TalmelioSDK.alxBeginEvent();
        TalmelioSDK.alxAddString("level", "crypt");
        TalmelioSDK.alxAddInt("depth", 3);
        // The first event is kept in the batch instead of being sent, and later shows up as the
        // first element of the steps array.
        TalmelioSDK.alxBatchEvent();
        TalmelioSDK.alxBeginEvent();
        TalmelioSDK.alxAddBool("won", true);
        TalmelioSDK.alxAddFloat("ratio", 0.5f);
        // A null string is sent as JSON null, and the second batched field, none, also comes out
        // null.
        TalmelioSDK.alxAddString("class", null);
        TalmelioSDK.alxAddBatchedEvents("steps");
        TalmelioSDK.alxAddBatchedEvents("none");
        TalmelioSDK.alxCompleteEvent("run_end");
        JSONObject data = sentData("run_end");
        assertEquals("run_end", data.getString("event_name"));
        assertTrue(data.getBoolean("won"));
        assertEquals(0.5, data.getDouble("ratio"), 0);
        assertTrue(data.isNull("class"));
        assertTrue(data.isNull("none"));
        assertEquals("crypt", data.getJSONArray("steps").getJSONObject(0).getString("level"));
        assertEquals(3, data.getJSONArray("steps").getJSONObject(0).getInt("depth"));

        // Completing when no event was begun, or when a begun event has no fields, sends nothing.
        TalmelioSDK.alxCompleteEvent("nothing_begun");
        TalmelioSDK.alxBeginEvent();
        TalmelioSDK.alxCompleteEvent("empty");
        assertNull(sentData("nothing_begun"));
        assertNull(sentData("empty"));

        // testAnalytics sends a fixed test2 event with test_key set to test_val.
        TalmelioSDK.testAnalytics();
        assertEquals("test_val", sentData("test2").getString("test_key"));
    }

    @org.junit.Test
    public void onlyASuccessfulPurchaseIsASale() throws Exception {
        initWithSwrve();
        TalmelioSDK.alxBeginEvent();
        TalmelioSDK.alxAddString("product", "cq2.full_game");
        TalmelioSDK.alxCompleteStartPurchase("purchase_start");
        assertEquals("cq2.full_game", sentData("purchase_start").getString("product"));

        // Result codes 1 and 0 are not successes, so neither an AdX sale nor a Swrve iap is
        // logged.
        for (int result : new int[] { 1, 0 }) {
            TalmelioSDK.alxBeginEvent();
            TalmelioSDK.alxAddInt("hard_currency_change", 5);
            TalmelioSDK.alxCompleteFinishPurchase("purchase_finish", "", result, "cq2.full_game", "");
        }
        assertFalse(logs("AdX").toString().contains("sale"));
        assertFalse(logs("Swrve").toString().contains("iap"));

        TalmelioSDK.alxBeginEvent();
        TalmelioSDK.alxAddInt("hard_currency_change", 5);
        // Code 2 is the success: AdX logs first_sale, a sale at 4.99 USD and purchase_full_game,
        // and Swrve logs the purchase with the product and the currency change as rewards.
        TalmelioSDK.alxCompleteFinishPurchase("purchase_finish", "", 2, "cq2.full_game", "");
        assertTrue(logs("AdX").contains("event first_sale value= currency="));
        assertTrue(logs("AdX").contains("event sale value=4.99 currency=USD"));
        assertTrue(logs("AdX").contains("event purchase_full_game value= currency="));
        assertTrue(logs("Swrve").contains("iap 1 x cq2.full_game 4.99 USD rewards {cq2.full_game=1, hard_currency_change=5}"));
    }

    @org.junit.Test
    public void openWindowOpensTheGamesTalmelioPage() {
        // init gives game id 0, so the page URL ends in /games/0; the page is started from the
        // application context.
        TalmelioSDK.init(false);
        TalmelioSDK.openWindow();
        assertEquals("https://www.talmelio.com/games/0",
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
