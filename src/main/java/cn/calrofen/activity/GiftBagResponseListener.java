/*
 * Parses the gift bag status reply for GiftBagAct. On flag "true" it stores bonus, maps
 * hasFinished, isBind and isTried onto claimed, phoneBound and taskDone, and calls enablePhone,
 * enableTask and setTaskFlag. It then sends message 1 for GiftBagHandler to render. On flag
 * "false" it toasts errorMsg.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class GiftBagResponseListener implements Response.Listener<String> {
	
	private final WaitDialog dialog;
	private final GiftBagAct activity;

	GiftBagResponseListener(GiftBagAct activity, WaitDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	//解析响应，得到礼包领取、手机绑定和任务完成的状态
	@Override
	public void onResponse(String response) {
		Log.d("TAG", "***************" + response);
		try {
			// The dialog is cancelled before parsing, so it closes even when the body is not valid
			// JSON.
			this.dialog.cancel();
			JSONObject resultObject = new JSONObject(response); 
			if (resultObject.optString("flag").equals("true")) {
				this.activity.bonus = resultObject.optString("bonus"); // 额外奖励
				// Only the exact string "0" reads as false. Any other value sets the field true,
				// e.g. "1", and so does a missing key, which optString returns as "".
				if (resultObject.optString("hasFinished").equals("0")) { // true为礼包已经领取
					this.activity.claimed = false;
				} else {
					this.activity.claimed = true;
				}
				if (resultObject.optString("isBind").equals("0")) {
					this.activity.phoneBound = false; // true为手机已绑定
				} else {
					this.activity.phoneBound = true;
				}
				if (resultObject.optString("isTried").equals("0")) {
					this.activity.taskDone = false; // true为任务已完成
				} else {
					this.activity.taskDone = true;
				}
				resultObject.optString("isScored").equals("0");
				// The enable calls and setTaskFlag run after the three fields above are set, and
				// the render message is sent last so GiftBagHandler sees the new values.
				GiftBagAct.enablePhone(this.activity);
				resultObject.optString("isShared").equals("0");
				GiftBagAct.enableTask(this.activity);
				GiftBagAct.setTaskFlag(this.activity);
				this.activity.handler.sendEmptyMessage(1);
			}
			// A flag that is neither "true" nor "false", or is absent, leaves all state unchanged
			// and shows nothing.
			if (resultObject.optString("flag").equals("false")) {
				Log.d("TAG", "false");
				String message = resultObject.optString("errorMsg");
				ToastUtils.showToast(this.activity, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.dialog.cancel();
			ToastUtils.showToast(this.activity, e.toString());
		}
	}
}
