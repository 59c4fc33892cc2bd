/*
 * Handles a transport failure of an exchange request. It logs the Volley error with its stack
 * trace, closes the wait dialog opened by ImageExchangeRequester and toasts the error text the
 * caller supplied.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * @Description: 请求异常
 */
final class ImageExchangeErrorListener implements ErrorListener {
	private final WaitDialog mWaitDialog;
	private final Activity activity;
	private final String message;

	ImageExchangeErrorListener(WaitDialog mWaitDialog,
			Activity activity, String message) {
		this.mWaitDialog = mWaitDialog;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		Log.e("TAG", volleyerror.getMessage(), volleyerror);
		mWaitDialog.cancel();
		// The Volley error's own message is only logged, not shown.
		ToastUtils.showToast(activity, message);
	}
}
