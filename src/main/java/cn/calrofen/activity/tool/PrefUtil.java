/*
 * Reads and writes strings and ints in one private SharedPreferences file named by
 * AppSettings.loginDataKey, reopening it on every call. Each put uses commit, which writes
 * synchronously, so the calling thread waits until the value is on disk.
 */
package cn.calrofen.activity.tool;

import android.content.Context;

import cn.calrofen.activity.app.AppSettings;

/**
 * 所有调用者共用同一个偏好设置文件
 */
public final class PrefUtil {

	public static String getString(Context context, String key, String def) {
		return context.getSharedPreferences(AppSettings.loginDataKey, Context.MODE_PRIVATE).getString(key, def);
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(AppSettings.loginDataKey, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key, int def) {
		return context.getSharedPreferences(AppSettings.loginDataKey, Context.MODE_PRIVATE).getInt(key, def);
	}

	public static void putInt(Context context, String key, int value) {
		context.getSharedPreferences(AppSettings.loginDataKey, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
