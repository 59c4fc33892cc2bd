package cn.calrofen.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GeneralizeErrorListener
  implements Response.ErrorListener
{
  final MyGeneralizeDetailAct activity;

  GeneralizeErrorListener(MyGeneralizeDetailAct activity)
  {
    this.activity = activity;
  }

  /**
   * Only logs; this listener neither closes the wait dialog nor retries.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
  }
}
