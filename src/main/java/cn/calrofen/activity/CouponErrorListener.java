package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CouponErrorListener
  implements Response.ErrorListener
{
  final MyCouponAct activity;
  private final WaitDialog dialog;

  CouponErrorListener(MyCouponAct activity, WaitDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * Logs the failure and closes the wait dialog; the coupon list keeps what it last showed.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
    this.dialog.cancel();
  }
}
