/*
 * Maps an ApkTaskBean's package name to its APK file and installed PackageInfo, and a remote image
 * path to a local cache path, all under StoragePaths.ensureExternalDir.
 */
package cn.calrofen.activity.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.calrofen.activity.bean.ApkTaskBean;

import java.io.File;

public final class ApkFileUtil {

	// 任务安装包在外部存储上的位置
	public static File getApkFile(ApkTaskBean task) {
		return new File(StoragePaths.ensureExternalDir(".androidj/apk/" + task.getApkPackageName() + ".apk"));
	}

	// 未安装时返回null
	public static PackageInfo getPackageInfo(PackageManager pm, ApkTaskBean task) {
		try {
			return pm.getPackageInfo(task.getApkPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	// 远程图片在本地的缓存路径
	public static String getLocalPath(String path) {
		// The file name is the path's String.hashCode in decimal; a negative hash gives a name
		// starting with a minus sign, and a null path throws NullPointerException.
		return StoragePaths.ensureExternalDir(".androidj/images/" + path.hashCode());
	}
}
