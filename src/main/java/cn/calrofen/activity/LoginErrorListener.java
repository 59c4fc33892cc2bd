/*
 * Volley error callback for GoLognAct's verification-code request: it logs the error and shows a
 * fixed retry toast instead of the error text.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginErrorListener implements Response.ErrorListener {
	
	private final GoLognAct activity;

	LoginErrorListener(GoLognAct activity) {
		this.activity = activity;
	}

	//响应失败
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
		ToastUtils.showToast(this.activity, "验证码获取失败，请重新获取");
	}
}
