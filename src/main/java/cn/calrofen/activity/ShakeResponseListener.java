/*
 * Handles the shake reply. When flag is "true", the whole JSON object is decoded into ShakeInfo
 * and message 1 is posted. When flag is "false", or parsing fails, shaking is allowed again and
 * the error is shown as a toast.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.bean.ShakeInfo;
import cn.calrofen.activity.tool.ToastUtils;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class ShakeResponseListener
  implements Response.Listener<String>
{
  final ShakeActivity activity;

  ShakeResponseListener(ShakeActivity activity)
  {
    this.activity = activity;
  }

  public final void onResponse(String text)
  {
    Log.d("TAG", "***************" + text);
    try
    {
      JSONObject json = new JSONObject(text);
      if (json.optString("flag").equals("true"))
      {
        Gson gson = new Gson();
        // The whole reply, not a nested field, is mapped onto ShakeInfo.
        this.activity.shakeInfo = gson.fromJson(json.toString(), ShakeInfo.class);
        // Message 1 alone does not open the result; the handler also waits for the animation's
        // message 0.
        this.activity.handler.sendEmptyMessage(1);
      }
      if (json.optString("flag").equals("false"))
      {
        this.activity.canShake = true;
        Log.d("TAG", "false");
        String errorMsg = json.optString("errorMsg");
        ToastUtils.showToast(this.activity, errorMsg);
      }
    }
    catch (JSONException e)
    {
      this.activity.canShake = true;
      e.printStackTrace();
      ToastUtils.showToast(this.activity, e.toString());
    }
  }
}
