/*
 * Joins URL parts around exactly one slash and cuts the last segment off a path.
 */
package cn.calrofen.activity.util;

/**
 * url和文件路径的拼接
 */
public final class UrlUtil {

	// base为空或path为完整url时原样返回path，否则以一个"/"连接两者
	public static String join(String base, String path) {
		if (base == null || path == null || UrlUtil2.isAbsoluteUrl(path)) {
			return path;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return path.startsWith("/") ? base + path : base + "/" + path;
	}

	// 上一级目录
	public static String getParentPath(String path) {
		// a/b/c gives a/b; a path without '/' makes lastIndexOf return -1, and substring then
		// throws.
		return path.substring(0, path.lastIndexOf('/'));
	}
}
