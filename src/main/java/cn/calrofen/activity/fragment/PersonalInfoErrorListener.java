/*
 * Handles a failed personal-info request by logging the error, where String.valueOf turns a null
 * message into the text null, and closing the wait dialog if one was given; the page keeps
 * whatever refreshInfo last showed.
 */
package cn.calrofen.activity.fragment;

import android.util.Log;

import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PersonalInfoErrorListener implements Response.ErrorListener {
	final MyselfFragment owner;
	private final WaitDialog loadingDialog;
	
	PersonalInfoErrorListener(MyselfFragment owner,WaitDialog loadingDialog){
    	this.owner = owner;
		this.loadingDialog = loadingDialog;
    }
	
	@Override
	public final void onErrorResponse(VolleyError error) {
        Log.e("TAG", ">>>>>>>".concat(String.valueOf(error.getMessage())), error);
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }	
	}
}
