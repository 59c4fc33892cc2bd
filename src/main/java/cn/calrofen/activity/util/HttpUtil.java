/*
 * Blocking HTTP helpers built on HttpURLConnection. get and request read a response body as UTF-8
 * text, download streams one to a file, and decode returns its input unchanged. readBody and copy
 * do the shared work, and any status other than 200 counts as a failure.
 */
package cn.calrofen.activity.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * http请求，失败时返回null或false；表单POST失败时返回""，调用者把它当作无法解析的JSON
 */
public final class HttpUtil {

	// GET请求，返回UTF-8的结果
	public static String get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 以表单POST参数，返回UTF-8的结果
	public static String request(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The '&' goes only between pairs, so one entry gives a=1 and two give a=1&b=2.
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			String result = readBody(conn);
			// readBody returns null for a non-200 reply; it becomes the empty string here, the
			// same value the catch returns.
			return result != null ? result : "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// 下载到本地文件，成功返回true
	public static boolean download(String url, String localPath) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			copy(conn.getInputStream(), new FileOutputStream(localPath));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// 服务器返回的是明文UTF-8的JSON，无需解码
	public static String decode(String result) {
		return result;
	}

	private static String readBody(HttpURLConnection conn) throws Exception {
		// Only 200 is accepted, so a 201 or 204 reply also returns null.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(conn.getInputStream(), out);
		return out.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// copy closes both streams once the input ends, so callers must not reuse them.
		out.close();
		in.close();
	}
}
