/*
 * Handles a failed article-edit count request. It logs the error and reports null to the callback,
 * so the caller can tell a failure from the raw response text that the success listener passes.
 */
package cn.calrofen.net.util;

import android.util.Log;

import cn.calrofen.activity.callback.OnResultListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 编辑文章次数错误处理
 */
final class ArticleEditErrorListener implements Response.ErrorListener {

    private final OnResultListener callback;

    ArticleEditErrorListener(OnResultListener callback) {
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
            callback.onResult(null);
        }
    }
}
