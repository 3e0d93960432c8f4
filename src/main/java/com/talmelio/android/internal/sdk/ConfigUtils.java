package com.talmelio.android.internal.sdk;

import java.util.Map;

/**
 * Reads the options map handed to APIBootstrap.initializeNativeAPI.
 */
public class ConfigUtils {
	/** 0 when the option is missing or not a number. */
	public static int getInt(Map<String, Object> options, String key) {
		Object value = options.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** null when the option is missing. */
	public static String getString(Map<String, Object> options, String key) {
		Object value = options.get(key);
		return value == null ? null : value.toString();
	}
}
