package com.talmelio.android.internal.sdk;

import android.content.Context;

public class TimeHelper {
	/** The wall-clock time in ms, never before the given time, so a clock set back gives no negative span. */
	public static long currentTime(Context context, long time) {
		return Math.max(System.currentTimeMillis(), time);
	}
}
