/*
 * Server URL helpers: buildUrl delegates to UrlUtil.join, isAbsoluteUrl checks for an http or
 * https prefix, and signUrl appends a key and sends a GET.
 */
package cn.calrofen.activity.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口url的拼接和请求
 */
public final class UrlUtil2 {

	// 附加在版本检查url后的签名串，空串即不附加
	public static String signKey = "";

	// 留存率统计请求附带的表单参数
	public static Map<String, String> keepRateParams = new HashMap<String, String>();

	public static String buildUrl(String baseUrl, String path) {
		return UrlUtil.join(baseUrl, path);
	}

	public static boolean isAbsoluteUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	// 请求附加了签名串的url，返回服务器的结果，失败返回null
	public static String signUrl(String url, String signKey) {
		// The key is appended as raw text with no separator.
		return HttpUtil.get(url + signKey);
	}
}
