/*
 * Parses the server's JSON reply to an invite-code submission. A "flag" of "true" closes the
 * invite dialog, marks the user as no longer new and passes the returned total and today scores to
 * PersonalInfoUpdater. A "flag" of "false" shows the server's errorMsg and keeps the dialog open.
 */
package cn.calrofen.dialog;

import android.app.Activity;
import android.util.Log;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.net.util.PersonalInfoUpdater;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class InviteResponseListener implements Response.Listener<String> {
	final InviteCodeDialog dialog;
	private final WaitDialog waitDialog;
	private final ZqdrApplication application;

	InviteResponseListener(InviteCodeDialog inviteCodeDialog, ZqdrApplication application, WaitDialog waitDialog) 
	{
		this.dialog=inviteCodeDialog;
		this.application = application;
		this.waitDialog = waitDialog;
	}

 	@Override
	public final void onResponse(String response)
	{
Log.d("TAG","***************"+response);
try {
	JSONObject data = new JSONObject(response);
	String flag = data.optString("flag");
	// Any other flag value, including a missing one that optString reads as an empty string,
	// matches neither branch; only the wait dialog is closed.
	if(flag.equals("true")){
		dialog.cancel();
		UserBean userBean = this.application.getUserBean();
		String totalScore = data.optString("totalScore");
		String todayScore=data.optString("todayScore");
		userBean.setIsNewUser("false");
		PersonalInfoUpdater.updatePersonalInfo((Activity)this.dialog.context, totalScore,todayScore, "", "");
	}
	if(flag.equals("false")){
	 String msg=data.optString("errorMsg");
		ToastUtils.showToast(this.dialog.context, msg);
	}
	this.waitDialog.cancel();
	return ;
} catch (JSONException e) {
    e.printStackTrace();
	this.waitDialog.cancel();
	ToastUtils.showToast(this.dialog.context,e.toString());
 }
}

}
