package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failures loading this list are only logged; the wait dialog closes and the list may load
 * again, but no message is shown to the user.
 */
final class DuiHuanErrorListener implements Response.ErrorListener
{
  final DuiHuanDetail activity;
  private final WaitDialog loadingDialog;

  DuiHuanErrorListener(final DuiHuanDetail activity, final WaitDialog loadingDialog)
  {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
    loadingDialog.cancel();
    activity.listView.onLoadComplete();
  }
}
