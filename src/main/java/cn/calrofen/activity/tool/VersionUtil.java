/*
 * Asks PackageManager for this app's own package info and turns its integer versionCode into
 * decimal text.
 */
package cn.calrofen.activity.tool;

import android.content.Context;

public final class VersionUtil {
	// 已安装的versionCode，取不到时返回空串
	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			return "";
		}
	}
}
