/*
 * Volley error callback for the verification-code request: logs the error with its stack trace and
 * shows a toast asking the user to request the code again.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BindCodeErrorListener implements Response.ErrorListener
{

  final Bind_on_AccountAct activity;

  BindCodeErrorListener(final Bind_on_AccountAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    Log.e("TAG", error.getMessage(), error);
    ToastUtils.showToast(activity, "验证码获取失败，请重新获取");
  }
}
