/*
 * Builds absolute paths under the app files directory or external storage and creates directories
 * along the way. getFilesDirPath and ensureExternalDir create only the parent, so the path can
 * become a file, while getExternalDirPath creates the whole path as a directory. getExternalRoot
 * caches the root on first use.
 */
package cn.calrofen.activity.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {

	private static final String TAG = StoragePaths.class.getSimpleName();

	public static String cachedRoot = null;

	public static String getFilesDirPath(Context context, String path) {
		String realPath = UrlUtil.join(context.getFilesDir().getAbsolutePath(), path);
		new File(UrlUtil.getParentPath(realPath)).mkdirs();
		return realPath;
	}

	public static String getExternalDirPath(String path) {
		String realPath = UrlUtil.join(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
		new File(realPath).mkdirs();
		return realPath;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getExternalRoot() {
		// Read once; later calls return the same string.
		if (cachedRoot == null) {
			cachedRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return cachedRoot;
	}

	public static String ensureExternalDir(String path) {
		String realPath = UrlUtil.join(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
		new File(UrlUtil.getParentPath(realPath)).mkdirs();
		return realPath;
	}
}
