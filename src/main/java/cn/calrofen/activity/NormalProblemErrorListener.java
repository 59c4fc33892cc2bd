package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NormalProblemErrorListener
  implements Response.ErrorListener
{
  final NormalProblemAct activity;
  private final WaitDialog dialog;

  NormalProblemErrorListener(NormalProblemAct activity, WaitDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * Logs the error, closes the wait dialog and tells the user; count and problems stay as they were.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
    this.dialog.cancel();
    ToastUtils.showToast(this.activity, "数据获取失败");
  }
}
