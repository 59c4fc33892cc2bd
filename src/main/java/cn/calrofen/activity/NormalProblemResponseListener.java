/*
 * Parses the common-problems reply. When flag is "true", it stores baseUrl and decodes
 * accountJsonList; if that result is non-null, it records the size in count, appends the items to
 * problems and posts message 1. Otherwise it shows errorMsg as a toast.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.bean.NomalProblemInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class NormalProblemResponseListener
  implements Response.Listener<String>
{
  final NormalProblemAct activity;
  private final WaitDialog dialog;

  NormalProblemResponseListener(NormalProblemAct activity, WaitDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onResponse(String text)
  {
    Log.d("TAG", text);
    try
    {
      // count is reset before parsing, so every path that adds nothing leaves it at zero.
      this.activity.count = 0;
      JSONObject json = new JSONObject(text);
      if (json.optString("flag").equals("true"))
      {
        // Kept in baseUrl; the item click listener passes it on as the page base URL.
        this.activity.baseUrl = json.optString("baseUrl");
        List<NomalProblemInfo> list = new Gson().fromJson(json.optString("accountJsonList"), new NormalProblemTypeToken(this).getType());
        // A null decode result skips the append and the message, so count stays zero and the list
        // is not redrawn.
        if (list != null)
        {
          this.activity.count = list.size();
          this.activity.problems.addAll(list);
          this.activity.handler.sendEmptyMessage(1);
        }
      }
      else
      {
        ToastUtils.showToast(this.activity, json.optString("errorMsg"));
      }
      if (this.dialog != null)
        this.dialog.cancel();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      if (this.dialog != null)
        this.dialog.cancel();
    }
  }
}
