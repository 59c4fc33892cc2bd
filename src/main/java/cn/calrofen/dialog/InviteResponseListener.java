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

/**
 * Flag "true" closes the invite dialog and updates the scores. "false" toasts errorMsg. Any other
 * flag only closes the wait dialog.
 */
final class InviteResponseListener implements Response.Listener {
	final InviteCodeDialog dialog;
	private final WaitDialog waitDialog;
	private final ZqdrApplication application;

	InviteResponseListener(InviteCodeDialog inviteCodeDialog, ZqdrApplication application, WaitDialog inveDialog) 
	{
		this.dialog=inviteCodeDialog;
		this.application = application;
		this.waitDialog = inveDialog;
	}

 	@Override
	public final void onResponse(Object paramObject)
	{
String paramString = (String)paramObject;
Log.d("TAG","***************"+paramString);
try {
	JSONObject data = new JSONObject(paramString);
	String s = data.optString("flag");
	if(s.equals("true")){
		dialog.cancel();
		UserBean userBean = this.application.getUserBean();
		String totalScore = data.optString("totalScore");
		String todayScore=data.optString("todayScore");
		String str1="";
		String str2="";
		// Marks the cached user as no longer new before updating the scores; the two empty strings
		// fill the last arguments.
		userBean.setIsNewUser("false");
		PersonalInfoUpdater.updatePersonalInfo((Activity)this.dialog.context, totalScore,todayScore, str1, str2);
	}
	if(s.equals("false")){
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
