/*
 * Handles a login response. The wait dialog is cancelled first, and then the JSON flag chooses the
 * path. On "true", the phoneUserId is saved through AppSettings, the application's flag is set and
 * the money-center request starts with the same dialog. On "false", the server's message is shown
 * as a toast. Invalid JSON shows the exception text instead.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.util.Log;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应处理器
 */
final class LoginResponseListener implements Response.Listener<String> {

    private final WaitDialog loadingDialog;
    private final Activity activity;

    /**
     * 登录响应处理器
     *
     * @param loadingDialog 加载弹窗
     * @param activity      所属activity
     */
    LoginResponseListener(WaitDialog loadingDialog, Activity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    /**
     * 响应
     *
     * @param response 响应数据
     */
    @Override
    public void onResponse(String response) {
        Log.d("TAG", "***************" + response);
        try {
            // The dialog is cancelled before parsing, so it closes on every response path,
            // including malformed JSON.
            loadingDialog.cancel();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("flag").equals("true")) {
                String id = jsonObject.optString("phoneUserId");
                AppSettings.saveUserPhone(activity, id);
                ((ZqdrApplication) activity.getApplication()).setFlagQ(true);
                MakeMoneyRequester.requestMakeMoneyCenter(activity, loadingDialog);
            }
            // A flag that is missing or has any other value matches neither branch, and nothing
            // further happens.
            if (jsonObject.optString("flag").equals("false")) {
                Log.d("TAG", "false");
                String message = jsonObject.optString("message");
                ToastUtils.showToast(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, e.toString());
        }
    }
}
