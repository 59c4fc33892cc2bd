/*
 * Sends a GET request asking the server to delete one coupon for the current user, who is
 * identified by the imei and uuid in the application's UserBean. It shows a wait dialog and then,
 * with a network, queues the request with CouponDeleteSuccessListener and
 * CouponDeleteErrorListener, which share that dialog and close it. Without a network it closes the
 * dialog at once and shows a toast. The message text is shown on success and errormsg on transport
 * failure.
 */
package cn.calrofen.net.util;

import android.app.Activity;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.listener.OnRefreshListener;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * @Description: 删除优惠券，成功后刷新个人中心页面信息
 */
public final class CouponDeleter {

	private static String defaultValue = "";

	public static void deleteCoupon(final String couponId,
			final Activity activity, final String message,final String errormsg,
			final OnRefreshListener callback) {
		ZqdrApplication mApplication = (ZqdrApplication) activity
				.getApplication();
		UserBean userBean = mApplication.getUserBean();
		String imei = userBean.getImei();
		String uuid = userBean.getUuid();
		String url = "http://www.appserver.example/";
		// Parameters are appended without URL encoding, so the identifiers and couponId are sent
		// exactly as stored.
		String partUrl = "/android/zqdr/deleteUserCoupon.do?imei="
				+ imei + "&u=" + uuid
				+ "&couponId=" + couponId;
		// 拼接url
		url = UrlUtil2.buildUrl(url, partUrl);
		
		RequestQueue mRequestQueue = ((ZqdrApplication) activity
				.getApplicationContext()).getRequestQueue(activity);
		WaitDialog mWaitDialog = new WaitDialog(activity, null);
		// The dialog is shown before the network check so that both branches below can cancel this
		// same instance.
		mWaitDialog.show();

		if (DeviceInfo.isNetworkAvailable(activity)) {
			Logger.log("URl", url);
			StringRequest stringRequest = new StringRequest(Request.Method.GET,
					url, new CouponDeleteSuccessListener(mWaitDialog,
							activity, message,callback), new CouponDeleteErrorListener(
									mWaitDialog, activity, errormsg));
			// 设置StringRequest不使用缓存功能
			stringRequest.setShouldCache(false);
			mRequestQueue.add(stringRequest);
		} else {
			mWaitDialog.cancel();
			ToastUtils.showToast(activity, "请检查网络");
		}
	}
}
