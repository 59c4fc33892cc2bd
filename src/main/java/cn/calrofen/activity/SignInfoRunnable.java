/*
 * Builds the CPA check-task URL from the user's uuid and imei and the task's package name, then
 * fetches it through HttpUtil.get. When flag is "true", it decodes signList into the activity's
 * signs and sends message 1 to the activity's handler.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class SignInfoRunnable
  implements Runnable
{
  final AdvertisementDetailAct activity;

  SignInfoRunnable(AdvertisementDetailAct activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    Logger.log("test", ApiUrls.getCpaCheckTaskUrl(this.activity.user.getUuid(), this.activity.user.getImei(), this.activity.taskInfo.getApkPackageName()));
    String result = HttpUtil.get(ApiUrls.getCpaCheckTaskUrl(this.activity.user.getUuid(), this.activity.user.getImei(), this.activity.taskInfo.getApkPackageName()));
    // A null result, an unparsable body or a false flag only writes a log line; signs and the
    // handler are left untouched.
    if (result != null)
    {
      Logger.log("test", ">>>>>>>>>>>>>" + result);
      JSONObject json;
      try
      {
        json = new JSONObject(result);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
      if (json.optString("flag").equals("true"))
      {
        Gson gson = new Gson();
        // signs is assigned before the message is sent, so the handler sees the new list.
        this.activity.signs = gson.fromJson(json.optString("signList"), new SignBeanListToken(this).getType());
        this.activity.handler.sendEmptyMessage(1);
      }
      else
      {
        Logger.log("test", "flag is false>>>>>>>>>>>");
      }
    }
    else
    {
      Logger.log("test", "get sign info result is null!");
    }
  }
}
