/*
 * Handles the server reply to an exchange request. After closing the wait dialog it parses the
 * JSON and branches on the "flag" string. On "true" it toasts the success text, disables the
 * ImageView, runs the callback and pushes the returned coupon count and scores into the shared
 * PersonalInfo. On "false" it toasts the server's "errorMsg".
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 兑换请求成功处理类
 */
final class ImageExchangeSuccessListener implements Listener<String> {
	private final WaitDialog mWaitDialog;
	private final Activity activity;
	private final String message;
	private final ImageView imageView;
	private final OnDoneListener callback;

	ImageExchangeSuccessListener(WaitDialog mWaitDialog, Activity activity,
			String message,ImageView imageView,OnDoneListener callback) {
		this.mWaitDialog = mWaitDialog;
		this.activity = activity;
		this.message = message;
		this.imageView = imageView;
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
				ToastUtils.showToast(activity, message);
				// Disabling and unfocusing the view keeps the same image button from sending a
				// second exchange after a success.
				imageView.setEnabled(false);
				imageView.setFocusable(false);
				callback.onDone();
				String couponNum = jsonObject.optString("couponNum");// 优惠券数量
				String totalScore = jsonObject.optString("totalScore");// 总积分
				String todayScore = jsonObject.optString("todayScore");// 今日积分
				// The empty last argument leaves exchangeTimes unchanged, and any field missing
				// from the reply comes back empty from optString and is likewise skipped.
				PersonalInfoUpdater.updatePersonalInfo(activity, totalScore, todayScore, couponNum,"");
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
