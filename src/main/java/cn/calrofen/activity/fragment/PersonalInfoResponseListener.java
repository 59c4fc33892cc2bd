/*
 * Handles the personal-info reply: a flag of true parses the whole reply into PersonalInfo, stores
 * it on the fragment and in the application, and redraws through refreshInfo; any other flag shows
 * errorMsg as a toast.
 */
package cn.calrofen.activity.fragment;

import android.content.Context;
import android.util.Log;

import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalInfoResponseListener implements Response.Listener<String> {
	final MyselfFragment owner;
    private final Context context;
	private final WaitDialog loadingDialog;

    PersonalInfoResponseListener(MyselfFragment owner,Context context, WaitDialog loadingDialog) {
    	this.owner = owner;
		this.context = context;
		this.loadingDialog = loadingDialog;
	}

	@Override
    public final void onResponse(String response) {
        Log.d("TAG",response);
        try {
            JSONObject object = new JSONObject(response);
            // optString yields an empty string when flag is missing, which falls into the error
            // branch.
            String flag = object.optString("flag");
            if (flag.equals("true")) {
            	Gson gson = new Gson();
				owner.personalInfo = gson.fromJson(response, PersonalInfo.class);
				//全局
				owner.app.setPersonalInfo(owner.personalInfo);
				//刷新信息，显示新的个人信息
				owner.refreshInfo();
			}else {
			    String errorMessage = object.optString("errorMsg");
				ToastUtils.showToast(context, errorMessage);
			}
            
            // The dialog is closed after either branch and again in the catch, so a malformed
            // reply also dismisses it.
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }
    }
}
