/*
 * Wraps android.util.Log so that every SDK message goes out under the tag Talmelio, at debug, info
 * or warning level, with an optional throwable for warnings.
 */
package com.talmelio.android.internal.util;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log under one tag.
 */
public class KongLog {
	private static final String TAG = "Talmelio";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void warnException(String message, Throwable throwable) {
		Log.w(TAG, message, throwable);
	}
}
