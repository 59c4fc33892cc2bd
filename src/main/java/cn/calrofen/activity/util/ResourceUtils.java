/*
 * Reads a string resource through a context, and tests strings for null or zero length; isNotEmpty
 * is the negation of isEmpty.
 */
package cn.calrofen.activity.util;

import android.content.Context;

public final class ResourceUtils {

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
