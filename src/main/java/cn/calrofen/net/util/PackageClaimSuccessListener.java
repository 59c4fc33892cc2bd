/*
 * Handles the reply to a new-user gift package request. After closing the wait dialog it reads the
 * JSON "flag". On "true" it toasts a fixed success text, stores the returned today and total
 * scores in PersonalInfo and runs the callback. On "false" it toasts the server's errorMsg.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.util.Log;

import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 领取大礼包成功处理类
 */
final class PackageClaimSuccessListener implements Listener<String> {
	private final WaitDialog mWaitDialog;
	private final Activity activity;
	private final OnDoneListener callback;

	PackageClaimSuccessListener(WaitDialog mWaitDialog, Activity activity,
			OnDoneListener callback) {
		this.mWaitDialog = mWaitDialog;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		Log.d("TAG", "***************" + response);
		JSONObject jsonObject;
		try {
			mWaitDialog.cancel();
			jsonObject = new JSONObject(response);
			String flag = jsonObject.optString("flag");
			
			if (flag.equals("true")) {
				ToastUtils.showToast(activity, "领取成功");
				String todayScore = jsonObject.optString("todayScore");
				String totalScore = jsonObject.optString("totalScore");
				// Empty couponNum and exchangeTimes leave those fields unchanged. The scores are
				// stored before the callback runs, so the callback sees the updated values.
				PersonalInfoUpdater.updatePersonalInfo(activity, totalScore, todayScore,
						"", "");
				callback.onDone();
			}
			if (flag.equals("false")) {
				Log.d("TAG", "false");
				String message = jsonObject.optString("errorMsg");
				ToastUtils.showToast(activity, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mWaitDialog.cancel();
			ToastUtils.showToast(activity, "" + e);
		}
	}
}
