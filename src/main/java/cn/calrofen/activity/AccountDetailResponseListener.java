/*
 * Parses the account-detail reply. When flag is "true", it decodes accountJsonList with Gson,
 * appends the rows to the activity's infos and posts message 1 so the handler redraws the list.
 * Otherwise it shows errorMsg as a toast.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountDetailResponseListener
  implements Response.Listener
{
  final MyAccountDetail activity;
  private final WaitDialog dialog;

  AccountDetailResponseListener(MyAccountDetail activity, WaitDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onResponse(Object response)
  {
    String text = (String)response;
    Log.d("TAG", text);
    try
    {
      JSONObject json = new JSONObject(text);
      // optString yields an empty string when flag is absent, so a reply without it takes the
      // error branch.
      if (json.optString("flag").equals("true"))
      {
        List list = (List)new Gson().fromJson(json.optString("accountJsonList"), new AccountDetailTypeToken(this).getType());
        // resultSize holds this page's size only; infos grows across pages through addAll.
        this.activity.resultSize = list.size();
        this.activity.infos.addAll(list);
        // The data is updated here, but the view refresh is left to the handler's message 1.
        this.activity.handler.sendEmptyMessage(1);
      }
      else
      {
        ToastUtils.showToast(this.activity, json.optString("errorMsg"));
      }
      // The wait dialog closes on either flag value, and also if parsing throws.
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
