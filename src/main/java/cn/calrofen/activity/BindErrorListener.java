/*
 * Volley error callback for the phone-binding request: logs the error with its stack trace and
 * shows a toast saying that binding failed.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BindErrorListener implements Response.ErrorListener {

  final Bind_on_AccountAct activity;

  BindErrorListener(final Bind_on_AccountAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    Log.e("TAG", error.getMessage(), error);
    ToastUtils.showToast(activity, "绑定失败，请重新获取");
  }
}
