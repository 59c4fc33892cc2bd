/*
 * Receives the outcome of a QQ share for WXEntryActivity. Cancel and completion are logged and
 * shown as toasts, with the completion response written to the log through toString. An error only
 * reads its detail into a local.
 */
package cn.calrofen.activity.wxapi;

import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareUiListener implements IUiListener {
	final WXEntryActivity activity;
	QqShareUiListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onCancel() {
		Log.d("test", "qq share cancel---->");
		Toast.makeText(activity, "cancel qq", 1000).show();
	}

	@Override
	public final void onComplete(Object response) {
		Log.d("test", "qq values---->");
		Toast.makeText(activity, "success doComplete", 1000).show();
		Log.d("test", "qq response---->" + response.toString());
		Toast.makeText(activity, "success onComplete", 1000).show();
	}

	@Override
	public final void onError(UiError error) {
		String errorDetail = error.errorDetail;
	}
}
