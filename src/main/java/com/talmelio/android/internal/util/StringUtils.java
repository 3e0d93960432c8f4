/*
 * True only for a non-null sequence with at least one character.
 */
package com.talmelio.android.internal.util;

public class StringUtils {
	public static boolean isNotEmpty(CharSequence cs) {
		return cs != null && cs.length() > 0;
	}
}
