/*
 * Handles the server reply to a share-task request. When the JSON field flag is the string "true",
 * it passes totalScore and todayScore to PersonalInfoUpdater, with empty strings for the other two
 * arguments, and toasts the lastShareTask text. A missing field reads as an empty string through
 * optString, and replies that fail to parse are only printed.
 */
package cn.calrofen.activity.wxapi;

import android.widget.Toast;

import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.net.util.PersonalInfoUpdater;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonShareCallback implements OnResultListener {
	final WXEntryActivity activity;

	JsonShareCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String result) {
		Logger.log("test", "分享成功，返回数据为-----》" + result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if (jsonObject.optString("flag").equals("true")) {
				String msg = jsonObject.optString("lastShareTask");
				String totalScore = jsonObject.optString("totalScore");
				String todayScore = jsonObject.optString("todayScore");
				PersonalInfoUpdater.updatePersonalInfo(
						activity.getBaseContext(), totalScore, todayScore,
						"", "");
				if (msg != null) {
					Toast.makeText(activity.getBaseContext(), msg,
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
