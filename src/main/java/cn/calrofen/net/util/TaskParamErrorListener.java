/*
 * Handles a failed request for task parameters. It logs the Volley error and reports null to the
 * callback, which sets failure apart from the response text that the success listener forwards.
 */
package cn.calrofen.net.util;

import android.util.Log;

import cn.calrofen.activity.callback.OnResultListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 任务接口错误处理
 */
final class TaskParamErrorListener implements Response.ErrorListener {

    private final OnResultListener callback;

    TaskParamErrorListener(OnResultListener callback) {
        this.callback = callback;
    }

    /**
     * 错误响应
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
