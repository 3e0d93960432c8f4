/*
 * Robolectric tests that drive SwrveAnalytics with option maps and check what it passes to the
 * Swrve SDK, read back from the lines that the com.swrve.sdk.v class logs under the "Swrve" tag,
 * and from SwrveAnalytics's own warnings under "Talmelio". Each test calls configure first, so
 * entry 0 of the Swrve log is the start line and the calls after it appear from entry 1 on.
 */
package com.talmelio.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SwrveAnalyticsTest {
    private final SwrveAnalytics swrve = new SwrveAnalytics(RuntimeEnvironment.getApplication());

    /**
     * Keeps only the message text of each entry under the tag, in logged order, so tests can index
     * into the list or search it with contains.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Builds the map that SwrveAnalytics.configure reads: the app id and API key under the KONG_
     * keys, plus swrve.-prefixed options with set value types (Long sizes, String names), so the
     * tests can see which options are applied and which are rejected.
     */
    private void configure(Object appId, String apiKey) {
        Map<String, Object> props = new HashMap<String, Object>();
        props.put("KONG_APP_ID", appId);
        props.put("KONG_API_KEY", apiKey);
        props.put("swrve.maxDbSize", 5000L);
        props.put("swrve.dbName", "cq2.db");
        props.put("swrve.language", "fr");
        // The names are unordered and one is repeated; the start line shows them as [a, b] because
        // the config class copies them into a TreeSet.
        props.put("swrve.autoShowMessageAfterDownloadEventNames", "b,a,b");
        props.put("swrve.maxEventsPerFlush", 50L);
        swrve.configure(props, "1.0");
    }

    @Test
    public void configureAppliesTheSwrveOptions() {
        configure(7, "key");
        // maxEventsPerFlush is expected to be missing from this config and reported as
        // unrecognized, while maxDbSize, also given as a Long, is applied.
        assertEquals("start app 7 key key config {autoShowMessageAfterDownloadEventNames=[a, b], dbName=cq2.db, language=fr, maxDbSize=5000, versionName=1.0}",
            logs("Swrve").get(0));
        assertTrue(logs("Talmelio").contains("Unrecognized option or value type: swrve.maxEventsPerFlush val: 50"));
    }

    @Test
    public void eventsAreNamedByKind() {
        configure(7, "key");
        Map<String, Object> visit = new HashMap<String, Object>();
        visit.put("num_sessions", 3);
        visit.put("score", 10);
        swrve.sendEvent("foreground_visits", visit);
        Map<String, Object> level = new HashMap<String, Object>();
        level.put("depth", null);
        swrve.sendEvent("swrve.level", level);
        swrve.sendHeartbeat();
        List<String> sent = logs("Swrve");
        // Only num_sessions is expected as a user property, with a kong. prefix; the whole map
        // then goes as JSON under data in a RawData event.
        assertEquals("user update {kong.num_sessions=3}", sent.get(1));
        assertTrue(sent.get(2).startsWith("event Talmelio.RawData.foreground_visits {data={"));
        assertTrue(sent.get(2).contains("\"score\":10"));
        // The swrve. prefix is expected to become Talmelio., and the null value is expected to
        // pass through as null.
        assertEquals("event Talmelio.level {depth=null}", sent.get(3));
        assertEquals("event Talmelio.heartbeat {}", sent.get(4));
    }

    @Test
    public void purchasesGoWithOrWithoutReceiptData() {
        configure(7, "key");
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("hard_currency_change", 2.9);
        properties.put("soft_currency_change", "lots");
        properties.put("type", "gems");
        swrve.sendPurchase("cq2.gems", 0.99, properties, "signature", "signed");
        swrve.sendPurchase("cq2.gems", 0.99, properties, "", "signed");
        List<String> sent = logs("Swrve");
        // Expected rewards are the product as one item, the hard currency 2.9 cut to 2, and the
        // type as one gems item; the String soft currency is left out. With an empty signature,
        // the next purchase goes without receipt data, at quantity 1.
        assertEquals("iap cq2.gems 0.99 USD rewards {cq2.gems=1, hard_currency_change=2, gems=1} receipt signed signature signature", sent.get(1));
        assertEquals("iap 1 x cq2.gems 0.99 USD rewards {cq2.gems=1, hard_currency_change=2, gems=1}", sent.get(2));
    }

    @Test
    public void nothingIsSentWithoutAnIdAndKey() {
        // A null key, then id 0: no start line, heartbeat or pause may reach the Swrve log.
        configure(7, null);
        swrve.sendHeartbeat();
        configure(0, "key");
        swrve.sendHeartbeat();
        swrve.onPause();
        assertTrue(logs("Swrve").isEmpty());
        assertTrue(logs("Talmelio").contains("Swrve key and id not found. Not initializing SWRVE"));
    }
}
