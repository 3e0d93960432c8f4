/*
 * Passes the game's events to Swrve. For a successful purchase, it also records the sale with AdX
 * when AdX is enabled, and sends Swrve the purchase priced from the product table. addEvent and
 * startPurchase both forward unchanged to sendEvent.
 */
package com.talmelio.android.api;

import android.content.Context;

import com.talmelio.analytics.AdxTracker;
import com.talmelio.analytics.AnalyticsUtils;
import com.talmelio.analytics.SwrveAnalytics;

import java.util.Locale;
import java.util.Map;

/**
 * Sends the game's analytics events and purchases to the trackers.
 */
public class AnalyticsServices {

	public enum IabResult { SUCCESS, RECEIPT_FAIL, FAIL }

	public enum Fields {
		TOTAL_SPENT_IN_USD, EVENT_TIME, FIRST_PLAY_TIME, NUM_SESSIONS, DAYS_RETAINED, DEVICE_TYPE, CLIENT_OS_TYPE,
		CLIENT_OS_VERSION, COUNTRY_CODE, KONG_USERNAME, SESSION_ID, IDFA, IDFV, CLIENT_VERSION;

		// e.g. TOTAL_SPENT_IN_USD is "total_spent_in_usd"
		public String fieldName() {
			return name().toLowerCase(Locale.US);
		}
	}

	private final Context context;
	private final SwrveAnalytics swrve;
	// null when AdX is not enabled
	private final AdxTracker adx;

	AnalyticsServices(Context context, SwrveAnalytics swrve, AdxTracker adx) {
		this.context = context;
		this.swrve = swrve;
		this.adx = adx;
	}

	public void addEvent(String name, Map<String, Object> properties) {
		swrve.sendEvent(name, properties);
	}

	public void startPurchase(String name, Map<String, Object> properties) {
		swrve.sendEvent(name, properties);
	}

	// Only a successful purchase is a sale.
	public void finishPurchase(IabResult result, String productId, Map<String, Object> properties, String label) {
		// RECEIPT_FAIL and FAIL send nothing, and a product missing from the table is sent at
		// price 0.
		if (result == IabResult.SUCCESS) {
			if (adx != null) {
				adx.trackSale(productId);
			}
			swrve.sendPurchase(productId, AnalyticsUtils.productPriceUsd(context, productId), properties, null, null);
		}
	}
}
