/*
 * Handles the server's reply to a coupon-delete request by closing the wait dialog, parsing the
 * JSON and branching on the literal "flag" strings "true" and "false". On "true" it toasts the
 * success text, lowers the coupon count cached in the application's PersonalInfo by one and asks
 * the caller to refresh. On "false" it toasts the server's "message" text.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.util.Log;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.listener.OnRefreshListener;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 优惠券删除成功处理类
 */
final class CouponDeleteSuccessListener implements Listener<String> {
	private final WaitDialog mWaitDialog;
	private final Activity activity;
	private final String message;
	private final OnRefreshListener callback;

	CouponDeleteSuccessListener(WaitDialog mWaitDialog, Activity activity,
			String message,OnRefreshListener callback) {
		this.mWaitDialog = mWaitDialog;
		this.activity = activity;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		Log.d("TAG", "***************" + response);
		JSONObject jsonObject;
		try {
			// The dialog is closed before parsing, so it is gone whichever branch runs; the catch
			// block cancels it again if parsing fails.
			mWaitDialog.cancel();
			jsonObject = new JSONObject(response);
			String flag = jsonObject.optString("flag");
			if (flag.equals("true")) {
				ToastUtils.showToast(activity, message);
				ZqdrApplication mApplication = (ZqdrApplication) activity
				.getApplication();
				PersonalInfo myPersonalInfo = mApplication.getPersonalInfo();
				// The count is stored as a string, so it is parsed, reduced and written back; for
				// example, "3" becomes "2".
				int couponNum = Integer.valueOf(myPersonalInfo.getCouponNum());
				myPersonalInfo.setCouponNum(String.valueOf(couponNum-1));
				callback.onRefresh();
			}
			if (flag.equals("false")) {
				Log.d("TAG", "false");
				String message = jsonObject.optString("message");
				ToastUtils.showToast(activity, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mWaitDialog.cancel();
			ToastUtils.showToast(activity, "" + e);
		}
	}
}
