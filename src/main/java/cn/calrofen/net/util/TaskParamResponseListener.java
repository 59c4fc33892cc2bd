/*
 * Receives the task-parameter response and passes the raw text to the callback when the flag is
 * "true" or "false", or when the text is not valid JSON. A JSON object with a missing or different
 * flag is not forwarded, so the callback must inspect the flag itself.
 */
package cn.calrofen.net.util;

import android.util.Log;

import cn.calrofen.activity.callback.OnResultListener;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务接口响应处理
 */
final class TaskParamResponseListener implements Response.Listener<String> {

    private final OnResultListener callback;

    TaskParamResponseListener(OnResultListener callback) {
        this.callback = callback;
    }

    /**
     * 响应
     */
    @Override
    public void onResponse(String response) {
        Log.d("TAG", "***************" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("flag").equals("true")) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }
            if (jsonObject.optString("flag").equals("false")) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(response);
            }
        }
    }
}
