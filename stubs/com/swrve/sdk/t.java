// Stand-in for the Swrve analytics SDK's purchase rewards, under the obfuscated names the code
// calls (not served here).
package com.swrve.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class t {
    private final Map<String, Object> rewards = new LinkedHashMap<String, Object>();

    /** Adds an item reward. */
    public void c(String item, int quantity) {
        rewards.put(item, quantity);
    }

    /** Adds a currency reward. */
    public void d(String currency, long amount) {
        rewards.put(currency, amount);
    }

    @Override
    public String toString() {
        return "rewards " + rewards;
    }
}
