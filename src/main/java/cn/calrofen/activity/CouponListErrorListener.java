/*
 * Volley error callback for loading the coupon list: logs the error with its stack trace and shows
 * a toast saying the data could not be fetched.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CouponListErrorListener implements Response.ErrorListener {

    final CouponDetail activity;

    CouponListErrorListener(final CouponDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        ToastUtils.showToast(activity, "数据获取失败");
    }
}
