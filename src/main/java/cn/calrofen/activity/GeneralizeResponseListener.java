/*
 * Parses the invite-friend reply. When flag is "true", it decodes accountJsonList, records the
 * page size in total, appends the rows to inviteFriends and posts message 1. Otherwise it shows
 * errorMsg as a toast.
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

final class GeneralizeResponseListener
  implements Response.Listener
{
  final MyGeneralizeDetailAct activity;
  private final WaitDialog dialog;

  GeneralizeResponseListener(MyGeneralizeDetailAct activity, WaitDialog dialog)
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
      // total is zeroed before parsing, so a false flag or a parse failure leaves no count from an
      // earlier page.
      this.activity.total = 0;
      JSONObject json = new JSONObject(text);
      if (json.optString("flag").equals("true"))
      {
        List list = (List)new Gson().fromJson(json.optString("accountJsonList"), new InviteFriendTypeToken(this).getType());
        this.activity.total = list.size();
        this.activity.inviteFriends.addAll(list);
        this.activity.handler.sendEmptyMessage(1);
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
      // No handler message follows a parse failure, so the list's loading state is ended here
      // directly.
      this.activity.listView.onLoadComplete();
      if (this.dialog != null)
        this.dialog.cancel();
    }
  }
}
