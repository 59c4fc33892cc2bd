/*
 * Logs a failed task request, writing the Volley error and its message under the "TAG" tag. No
 * result is reported to the callback.
 */
package cn.calrofen.net.util;

import android.util.Log;

import cn.calrofen.activity.callback.OnResultListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 任务请求错误处理
 */
final class TaskErrorListener implements Response.ErrorListener {

    private final OnResultListener callback;

    TaskErrorListener(OnResultListener callback) {
        this.callback = callback;
    }

    /**
     * 错误响应
     *
     * @param error 错误信息
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        if (callback != null) {

        }
    }
}
