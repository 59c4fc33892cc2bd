/*
 * On a failed shake request, logs the error, sets canShake back to true so the next shake is
 * accepted, and shows the error message as a toast.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ShakeErrorListener
  implements Response.ErrorListener
{
  final ShakeActivity activity;

  ShakeErrorListener(ShakeActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", error.getMessage(), error);
    this.activity.canShake = true;
    ToastUtils.showToast(this.activity, error.getMessage());
  }
}
