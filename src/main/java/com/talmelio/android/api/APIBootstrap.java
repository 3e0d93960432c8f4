/*
 * Builds the SDK's one instance from the game's options. The constructor configures Swrve with the
 * app's version name, creates and connects an AdX tracker only when KONG_ADX_ENABLED is true, then
 * passes both trackers to AnalyticsServices and the game id to MobileServices. initializeNativeAPI
 * must run before getInstance returns anything but null. On resume, Swrve is told first, and then
 * any AdX tracker records retention and flushes its queue.
 */
package com.talmelio.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talmelio.analytics.AdxTracker;
import com.talmelio.analytics.SwrveAnalytics;
import com.talmelio.android.internal.util.KongLog;

import java.util.Map;

/**
 * The SDK's entry point: initializeNativeAPI sets up the trackers from the game's options.
 */
public class APIBootstrap {

	/**
	 * Null until initializeNativeAPI runs; each later call replaces it.
	 */
	private static APIBootstrap instance = null;

	private final SwrveAnalytics swrve;
	// null unless the options enable AdX
	private AdxTracker adx = null;
	private final AnalyticsServices analytics;
	private final MobileServices mobile;
	private boolean ready = false;

	private APIBootstrap(Context context, int gameId, Map<String, Object> options) {
		swrve = new SwrveAnalytics(context);
		swrve.configure(options, versionName(context));
		if (Boolean.TRUE.equals(options.get("KONG_ADX_ENABLED"))) {
			adx = new AdxTracker(context);
			// A launch is the first one when the AdX preferences hold no first_launch entry yet;
			// this is read before connect is called.
			boolean firstLaunch = !context.getSharedPreferences(AdxTracker.ADX_PREFS, Context.MODE_PRIVATE).contains("first_launch");
			adx.connect(firstLaunch, Boolean.TRUE.equals(options.get("KONG_OPTION_DEBUG")));
			adx.flushEvents();
		}
		analytics = new AnalyticsServices(context, swrve, adx);
		mobile = new MobileServices(gameId);
	}

	public static void initializeNativeAPI(Context context, int gameId, String apiKey, Map<String, Object> options) {
		instance = new APIBootstrap(context, gameId, options);
		// Set only after construction succeeds; if the constructor throws, instance keeps its
		// earlier value.
		instance.ready = true;
	}

	public static APIBootstrap getInstance() {
		return instance;
	}

	public boolean isReady() {
		return ready;
	}

	public void onPause(Activity activity) {
		swrve.onPause();
	}

	public void onResume(Activity activity) {
		swrve.onResume();
		if (adx != null) {
			adx.trackRetention();
			adx.flushEvents();
		}
	}

	public AnalyticsServices analytics() {
		return analytics;
	}

	public MobileServices mobile() {
		return mobile;
	}

	private static String versionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			KongLog.warnException("unable to read the app's version", e);
			// With no package info, Swrve is configured with a null version name.
			return null;
		}
	}
}
