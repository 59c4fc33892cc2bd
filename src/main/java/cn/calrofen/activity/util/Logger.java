/*
 * Sends a message to the Android log at debug level under the given tag.
 */
package cn.calrofen.activity.util;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
