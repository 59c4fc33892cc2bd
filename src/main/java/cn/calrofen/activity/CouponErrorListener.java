package cn.calrofen.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CouponErrorListener
  implements Response.ErrorListener
{
  final MyCouponAct activity;

  CouponErrorListener(MyCouponAct activity)
  {
    this.activity = activity;
  }

  /**
   * Only logs the failure; the coupon list keeps what it last showed.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
  }
}
