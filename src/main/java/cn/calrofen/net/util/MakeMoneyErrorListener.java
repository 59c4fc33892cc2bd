/*
 * Handles a failed main-data request. It logs the Volley error, closes the wait dialog when one
 * was supplied and shows a fixed data-fetch failure toast.
 */
package cn.calrofen.net.util;

import android.content.Context;
import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * @Description: 主页面请求出错后处理类
 */
final class MakeMoneyErrorListener implements ErrorListener {
	private final Context context;
	private final WaitDialog mWaitDialog;

	MakeMoneyErrorListener(Context context, WaitDialog mWaitDialog) {
		this.context = context;
		this.mWaitDialog = mWaitDialog;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		Log.e("TAG", ">>>>>>>" + volleyerror.getMessage(), volleyerror);
		// The dialog may be null here, because MakeMoneyRequester passes the caller's value
		// through unchecked.
		if (mWaitDialog != null) {
			mWaitDialog.cancel();
		}
		ToastUtils.showToast(context, "数据获取失败");
	}
}
