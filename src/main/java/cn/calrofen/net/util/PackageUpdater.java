/*
 * Requests the new-user gift package for the current user, identified by the imei and uuid from
 * the application's UserBean. It shows a wait dialog and, when a network is available, queues an
 * uncached GET whose success and error listeners both close that dialog. Otherwise it closes the
 * dialog and toasts a network warning.
 */
package cn.calrofen.net.util;

import android.app.Activity;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * @Description: 请求领取新用户礼包
 */
public final class PackageUpdater {

	public static void requestNewPackage(final Activity activity,
			final OnDoneListener callback) {
		ZqdrApplication mApplication = (ZqdrApplication) activity
				.getApplication();
		UserBean userBean = mApplication.getUserBean();
		String imei = userBean.getImei();
		String uuid = userBean.getUuid();
		String url = "http://www.appserver.example/";
		String partUrl = "android/zqdr/getNewPackage.do?imei="
				+ imei + "&u=" + uuid;

		// 拼接url
		url = UrlUtil2.buildUrl(url, partUrl);

		RequestQueue mRequestQueue = ((ZqdrApplication) activity
				.getApplicationContext()).getRequestQueue(activity);
		// A new dialog is created for each call and handed to both listeners, so each request
		// cancels only its own dialog.
		WaitDialog mWaitDialog = new WaitDialog(activity, null);
		mWaitDialog.show();

		if (DeviceInfo.isNetworkAvailable(activity)) {
			Logger.log("URl", url);
			StringRequest stringRequest = new StringRequest(Request.Method.GET,
					url, new PackageClaimSuccessListener(mWaitDialog, activity,
							callback), new PackageClaimErrorListener(mWaitDialog, activity));
			// 设置StringRequest不使用缓存功能
			stringRequest.setShouldCache(false);
			// Nothing happens after queueing; the result reaches the caller only through the
			// callback passed to PackageClaimSuccessListener.
			mRequestQueue.add(stringRequest);
		} else {
			mWaitDialog.cancel();
			ToastUtils.showToast(activity, "请检查网络");
		}
	}
}
