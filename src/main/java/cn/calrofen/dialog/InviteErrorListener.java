/*
 * Handles a failed invite-code request by logging the Volley error, closing the wait dialog and
 * showing a submission-failure toast. The invite dialog stays open, so the user can submit again.
 */
package cn.calrofen.dialog;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InviteErrorListener implements Response.ErrorListener{
	final InviteCodeDialog dialog;
	private final WaitDialog waitDialog;	
	InviteErrorListener(InviteCodeDialog dialog,WaitDialog waitDialog){
		this.dialog=dialog;
		this.waitDialog=waitDialog;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		Log.e("TAG",volleyerror.getMessage(),volleyerror);
 		this.waitDialog.cancel();
		ToastUtils.showToast(this.dialog.context, "提交失败");
	}

	 
	 
}
