/*
 * Processes the commission-data reply. On flag "true" it parses the whole JSON with Gson into the
 * shared makeMoneyInfo and copies user fields into the application's UserBean. It then saves an
 * identity line to two messages.dat files, closes the wait dialog and, unless isTitles is "1",
 * opens MainActivity with the parsed info and finishes the current activity. Any other flag closes
 * the dialog and toasts the server's errorMsg, and a JSON parse error toasts a fixed failure text.
 * The saved identity line is what MakeMoneyRequester reads back as its "ol" value on later
 * requests.
 */
package cn.calrofen.net.util;

import static cn.calrofen.net.util.MakeMoneyRequester.makeMoneyInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.calrofen.activity.MainActivity;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.FileStore;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 主页面请求成功处理类
 */
final class MakeMoneySuccessListener implements Listener<String> {
	private final Context context;
	private final WaitDialog mWaitDialog;

	MakeMoneySuccessListener(Context context, WaitDialog mWaitDialog) {
		this.context = context;
		this.mWaitDialog = mWaitDialog;
	}

	@Override
	public final void onResponse(String response) {
		Log.d("TAG", response);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			String flag = jsonObject.optString("flag");
			// Any flag other than exactly "true", including a missing one that optString returns
			// as empty, goes to the else branch.
			if (flag.equals("true")) {// 如果成功
				Gson gson = new Gson();
				makeMoneyInfo = gson.fromJson(response, MakeMoneyInfo.class);
				ZqdrApplication mApplication = (ZqdrApplication) ((Activity) context)
						.getApplication();
				UserBean userBean = mApplication.getUserBean();
				mApplication.setMakeMoneyInfo(makeMoneyInfo);
				userBean.setIsTitles(makeMoneyInfo.getIsTitles());
				// A non-empty phone user id takes precedence over the imei-based id as the uuid.
				if (makeMoneyInfo.getPhoneUserId().equals("")) {
					userBean.setUuid(makeMoneyInfo.getImeiUserId());// 设置用户号为uuid
				} else {
					userBean.setUuid(makeMoneyInfo.getPhoneUserId());// 设置用户号为uuid
				}
				userBean.setIsNewUser(makeMoneyInfo.getIsNewUser());// 是否新用户

				userBean.setCheckBonus(makeMoneyInfo.getCheckBonus());
				userBean.setCheckIncome(makeMoneyInfo.getCheckIncome());
				userBean.setIsCheckToday(makeMoneyInfo.getIsCheckToday());
				userBean.setShareLink(makeMoneyInfo.getShareLink());// 分享地址
				mApplication.setUserBean(userBean);
				// The line is imei, phone number and uuid joined by commas; for example, "123",
				// "138" and "u9" give "123,138,u9".
				String userInfo = userBean.getImei() + "," + userBean.getM()
						+ "," + userBean.getUuid();
				Logger.log("message", "------------>" + userInfo);
				String messages = AppSettings.getAppDataPath("messages.dat");
				String sdcardMessagePath = AppSettings.getStoragePath(context,
						"messages.dat");
				String data = (String) FileStore.load(messages);
				String dataSD = (String) FileStore.load(sdcardMessagePath);
				// Each file is written only when it is missing or empty, so an existing identity
				// line is kept even if the uuid has changed.
				if (data == null || data.equals("")) {
					FileStore.save(userInfo, messages);
				}
				if (dataSD == null || dataSD.equals("")) {
					FileStore.save(userInfo, sdcardMessagePath);
				}
				if (mWaitDialog != null) {
					mWaitDialog.cancel();
				}

				if ("1".equals(userBean.getIsTitles())) {
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) context).getWindowManager().getDefaultDisplay()
							.getMetrics(metrics);
				} else {
					// The first-login marker is cleared before the app moves on to MainActivity.
					AppSettings.clearFirstLogin(context);
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra("makeMoneyInfo", makeMoneyInfo);
					context.startActivity(intent);
					((Activity) context).finish();
				}
			} else {
				if (mWaitDialog != null) {
					mWaitDialog.cancel();
				}
				String message = jsonObject.optString("errorMsg");
				ToastUtils.showToast(context, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (mWaitDialog != null) {
				mWaitDialog.cancel();
			}
			ToastUtils.showToast(context, "数据获取失败");
		}
	}
}
