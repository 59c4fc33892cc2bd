/*
 * Handles the list reply for BaseListFragment: with flag true it stores baseUrl, parses the
 * saveMoneyCenter field into items using the caller's listType and calls the owner's callback;
 * with flag false it shows the server's message as a toast.
 */
package cn.calrofen.activity.fragment;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveMoneyResponseListener implements Response.Listener<String> {
    final BaseListFragment owner;
	private final WaitDialog loadingDialog;
	private final Type listType;

    SaveMoneyResponseListener(BaseListFragment owner,WaitDialog loadingDialog,Type type){
    	this.owner = owner;
    	this.loadingDialog = loadingDialog;
		this.listType = type;

    }
    @Override
    public final void onResponse(String response) {
        // 请求成功
    	Log.d("TAG", "***************" + response );
        try {
        	// Cancelled before parsing, so the dialog closes whatever the reply holds.
        	loadingDialog.cancel();
            JSONObject object = new JSONObject(response);
           if (object.optString("flag").equals("true")) {
			   owner.baseUrl = object.optString("baseUrl");
               Gson gson = new Gson();
               // optString returns the field's JSON text, which Gson parses again; the raw List
               // cast is needed because owner is the raw BaseListFragment.
               owner.items = (List) gson.fromJson(object.optString("saveMoneyCenter"), listType);
			   owner.callback.onCancel();
		   }
           // A flag that is missing or is neither true nor false matches no branch, so nothing is
           // shown.
           if (object.optString("flag").equals("false")) {
			   Log.d("TAG", "false");
			   String message = object.optString("message");
			   ToastUtils.showToast(owner.getActivity(), message);
		   }
        } 
        // 解析失败时提示异常信息
        catch (JSONException e) {
            e.printStackTrace();
           ToastUtils.showToast(owner.getActivity(), "&&".concat(String.valueOf(e.toString())));
           
        }
    }
}
