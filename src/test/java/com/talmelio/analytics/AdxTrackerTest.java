/*
 * Checks AdxTracker's queue of events in the EVENTS_PREFS preferences, where each key is a numeric
 * id and each value is comma-separated, and its retention and sale tracking. submitted lists, in
 * order, each event name the tracker logs under the AdX tag.
 */
package com.talmelio.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdxTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences events = context.getSharedPreferences(AdxTracker.EVENTS_PREFS, Context.MODE_PRIVATE);

    private static List<String> submitted() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdX")) {
            if (item.msg.startsWith("event ")) {
                // The event name is the second space-separated word, after event.
                messages.add(item.msg.split(" ")[1]);
            }
        }
        return messages;
    }

    @Test
    public void connectContinuesAfterTheHighestQueuedIdAndFlushesInIdOrder() {
        // Ids are compared as numbers, not as strings: with 2, 9 and 10 queued, connect continues
        // at 11 and flushing goes 2, 9, 10, 11.
        events.edit().putString("9", "nine,,").putString("10", "ten,,").putString("2", "two,,").commit();
        AdxTracker tracker = new AdxTracker(context);
        tracker.connect(true, false);
        assertEquals(11, tracker.getEventCounter());
        assertEquals("launch,,", events.getString("11", null));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, flushing keeps all four queued events.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tracker.flushEvents();
        assertEquals(4, events.getAll().size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tracker.flushEvents();
        assertEquals("[two, nine, ten, launch]", submitted().toString());
        assertTrue(events.getAll().isEmpty());
    }

    @Test
    public void retentionDaysAndTheFirstSaleAreTrackedOnce() {
        AdxTracker tracker = new AdxTracker(context);
        // Two days after first launch nothing is logged; three days and a second later day3 is
        // logged, and only once, although trackRetention is called again.
        tracker.connect(false, false);
        tracker.trackRetention();
        SharedPreferences prefs = context.getSharedPreferences(AdxTracker.ADX_PREFS, Context.MODE_PRIVATE);
        long day = 24L * 60 * 60 * 1000;
        prefs.edit().putLong("first_launch", System.currentTimeMillis() - 2 * day).commit();
        tracker.trackRetention();
        prefs.edit().putLong("first_launch", System.currentTimeMillis() - 3 * day - 1000).commit();
        tracker.trackRetention();
        tracker.trackRetention();
        // Only the first sale adds first_sale; each sale adds sale and purchase_full_game.
        tracker.trackSale("cq2.full_game");
        tracker.trackSale("cq2.full_game");
        assertEquals("[launch, day3, first_sale, sale, purchase_full_game, sale, purchase_full_game]", submitted().toString());
    }
}
