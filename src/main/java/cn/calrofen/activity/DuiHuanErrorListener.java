package cn.calrofen.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failures loading this list are only logged; nothing is shown to the user.
 */
final class DuiHuanErrorListener implements Response.ErrorListener
{
  final DuiHuanDetail activity;

  DuiHuanErrorListener(final DuiHuanDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
  }
}
