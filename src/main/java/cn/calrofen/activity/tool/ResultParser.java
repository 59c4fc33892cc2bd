/*
 * Decodes a raw server response with HttpUtil.decode and accepts it as JSON only if its flag field
 * is exactly "true" or "false".
 */
package cn.calrofen.activity.tool;

import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.ResourceUtils;

/**
 * 解析服务器返回的结果
 */
public final class ResultParser {
	// 解码结果并解析为JSON，flag为"true"或"false"时返回该对象，否则返回null
	public static org.json.JSONObject parseResult(String result) {
		if (result != null) {
			String decoded = HttpUtil.decode(result);
			org.json.JSONObject jsonObject;
			try {
				jsonObject = new org.json.JSONObject(decoded);
				// getString throws when flag is missing, and the catch turns that case, like
				// malformed JSON, into a null return.
				String flag = jsonObject.getString("flag");
				if (ResourceUtils.isEmpty(flag)) {
					System.out.println("fail1");
				}
				if (flag.equals("false") || flag.equals("true")) {
					return jsonObject;
				}
			} catch (Exception e) {
				 e.printStackTrace();
			}
		}
		return null;
	}
}
