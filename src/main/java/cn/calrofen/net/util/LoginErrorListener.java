/*
 * Handles a failed login request. It logs the Volley error with its message and shows the activity
 * a toast saying verification failed.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 登录错误监听
 */
final class LoginErrorListener implements Response.ErrorListener {

    private final Activity activity;

    LoginErrorListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 错误响应
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        ToastUtils.showToast(activity, "验证失败");
    }
}
