package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GeneralizeErrorListener
  implements Response.ErrorListener
{
  final MyGeneralizeDetailAct activity;
  private final WaitDialog dialog;

  GeneralizeErrorListener(MyGeneralizeDetailAct activity, WaitDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * Logs, ends the load so the list can ask again, closes the wait dialog and tells the user; it
   * does not retry.
   */
  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
    this.activity.listView.onLoadComplete();
    this.dialog.cancel();
    ToastUtils.showToast(this.activity, "数据获取失败");
  }
}
