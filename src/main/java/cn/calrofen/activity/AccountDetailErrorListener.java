package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AccountDetailErrorListener
  implements Response.ErrorListener
{
  final MyAccountDetail activity;
  private final WaitDialog dialog;

  AccountDetailErrorListener(MyAccountDetail activity, WaitDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * Logs the failure, closes the wait dialog and lets the list load again; no retry is made.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
    this.dialog.cancel();
    this.activity.listView.onLoadComplete();
  }
}
