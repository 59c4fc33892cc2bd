/*
 * Handles a failed list request for BaseListFragment: it logs the Volley error, closes the wait
 * dialog if present and shows a fixed failure toast on the owner's activity; items and the
 * callback are left untouched.
 */
package cn.calrofen.activity.fragment;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SaveMoneyErrorListener implements Response.ErrorListener {
	final BaseListFragment owner;
	private final WaitDialog loadingDialog;
    SaveMoneyErrorListener(BaseListFragment owner, WaitDialog loadingDialog){
    	this.owner = owner;
    	this.loadingDialog = loadingDialog;
    }
	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.e("TAG",error.getMessage(), error);
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		ToastUtils.showToast(owner.getActivity(), "数据获取失败");
	}
}
