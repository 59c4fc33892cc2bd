/*
 * Volley error callback for the gift bag request in GiftBagAct: it logs the error, closes the
 * waiting dialog and toasts the error's own message.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GiftBagErrorListener implements Response.ErrorListener {
	
	private final WaitDialog dialog;
	private final GiftBagAct activity;

	GiftBagErrorListener(GiftBagAct activity, WaitDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
		// GiftBagResponseListener also cancels this dialog, so it closes on either outcome of the
		// request.
		this.dialog.cancel();
		ToastUtils.showToast(this.activity, error.getMessage());
	}
}
