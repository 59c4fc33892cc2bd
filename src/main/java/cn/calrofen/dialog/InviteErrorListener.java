package cn.calrofen.dialog;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InviteErrorListener implements Response.ErrorListener{
	final InviteCodeDialog dialog;
	private final WaitDialog inveDialog;	
	InviteErrorListener(InviteCodeDialog paramInviteCodeDialog,WaitDialog paramWaitDialog){
		this.dialog=paramInviteCodeDialog;
		this.inveDialog=paramWaitDialog;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		Log.e("TAG",volleyerror.getMessage(),volleyerror);
 		this.inveDialog.cancel();
		ToastUtils.showToast(this.dialog.context, "提交失败");
	}

	 
	 
}
