package cn.calrofen.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NormalProblemErrorListener
  implements Response.ErrorListener
{
  final NormalProblemAct activity;

  NormalProblemErrorListener(NormalProblemAct activity)
  {
    this.activity = activity;
  }

  /**
   * Only logs the error; count, problems and the wait dialog stay as they were.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
  }
}
