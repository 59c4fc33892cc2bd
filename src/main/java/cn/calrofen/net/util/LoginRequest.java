/*
 * Sends a login GET request through the application's shared Volley queue. LoginResponseListener
 * receives the wait dialog and the activity, and LoginErrorListener receives the activity; these
 * two handle the outcome. When no network is available, only a toast asking the user to check the
 * network is shown and nothing is queued.
 */
package cn.calrofen.net.util;

import android.app.Activity;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * 登录请求
 */
public final class LoginRequest {
    private static String loginUrl = "";

    /**
     * 登陆
     *
     * @param loadingDialog 加载弹窗
     */
    public static void requestUrl(String url, final Activity activity, final WaitDialog loadingDialog) {

        RequestQueue requestQueue = ((ZqdrApplication) activity.getApplicationContext()).getRequestQueue(activity);
        if (DeviceInfo.isNetworkAvailable(activity)) {
            Logger.log("URl", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new LoginResponseListener(loadingDialog, activity),
                    new LoginErrorListener(activity));
            // Caching is off, so each login reaches the server instead of reusing an earlier
            // response.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } else {
            ToastUtils.showToast(activity, "请检查网络");
        }
    }
}
