/*
 * Handles the verification-code reply for GoLognAct. The wait dialog is closed first. A flag of
 * "true" stores messageId and userId on the activity and toasts success, while "false" toasts the
 * server's message.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener<String> {
	
	private final WaitDialog waitDialog;
	private final GoLognAct activity;

	LoginResponseListener(GoLognAct activity, WaitDialog waitDialog) {
		this.activity = activity;
		this.waitDialog = waitDialog;
	}

	//客户端接受响应，有messageId,userId
	@Override
	public void onResponse(String response) {
		Log.d("TAG", ">>>>>>>>>>>>>" + response);
		try {
			this.waitDialog.cancel();
			JSONObject resultObject = new JSONObject(response);
			if (resultObject.optString("flag").equals("true")) {//获取成功，获得messageId和userId
				// If a key is missing, optString stores an empty string here rather than null.
				this.activity.messageId = resultObject.optString("messageId");
				this.activity.userId = resultObject.optString("userId");
				ToastUtils.showToast(this.activity, "验证码获取成功");
			}
			if (resultObject.optString("flag").equals("false")) {
				String message = resultObject.optString("message");
				ToastUtils.showToast(this.activity, message);
			}
		} catch (JSONException e) {
			// On malformed JSON the dialog has already been cancelled above, so only the exception
			// text is shown.
			e.printStackTrace();
			ToastUtils.showToast(this.activity, e.toString());
		}
	}
}
