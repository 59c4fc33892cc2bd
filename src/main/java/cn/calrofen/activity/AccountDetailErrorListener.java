package cn.calrofen.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AccountDetailErrorListener
  implements Response.ErrorListener
{
  final MyAccountDetail activity;

  AccountDetailErrorListener(MyAccountDetail activity)
  {
    this.activity = activity;
  }

  /**
   * Only logs the failure; nothing on screen changes and no retry is made.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
  }
}
