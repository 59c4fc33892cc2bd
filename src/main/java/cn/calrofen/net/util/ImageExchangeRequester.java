/*
 * Sends a GET request to a caller-built exchange URL while a wait dialog is shown. With a network
 * it queues the request so that ImageExchangeSuccessListener can disable the given ImageView and
 * run the callback on success, while ImageExchangeErrorListener reports failures. Without a
 * network it closes the dialog and toasts a network warning instead.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.widget.ImageView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * @Description: 发送兑换请求，成功后禁用对应的图片按钮
 */
public final class ImageExchangeRequester {

	private static String defaultValue = "";

	public static void requestImage( final String url,
			final Activity activity, final String message,final String errormsg,final ImageView imageView,
			final OnDoneListener callback) {
		RequestQueue mRequestQueue = ((ZqdrApplication) activity
				.getApplicationContext()).getRequestQueue(activity);
		WaitDialog mWaitDialog = new WaitDialog(activity, null);
		mWaitDialog.show();
		

		if (DeviceInfo.isNetworkAvailable(activity)) {
			Logger.log("URl", url);
			StringRequest stringRequest = new StringRequest(Request.Method.GET,
					url, new ImageExchangeSuccessListener(mWaitDialog,
							activity, message,imageView,callback), new ImageExchangeErrorListener(
									mWaitDialog, activity, errormsg));
			// 设置StringRequest不使用缓存功能
			stringRequest.setShouldCache(false);
			// Caching is turned off just above, so each call reaches the server instead of being
			// answered from a stored reply.
			mRequestQueue.add(stringRequest);
		} else {
			mWaitDialog.cancel();
			ToastUtils.showToast(activity, "请检查网络");
		}
	}
}
