/*
 * Handles the coupon reply. When flag is "true", it stores baseUrl in the activity's category,
 * replaces coupons with the decoded accountJsonList, passes couponNum to PersonalInfoUpdater and
 * posts message 1 so the handler redraws. Otherwise it shows errorMsg as a toast.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.PersonalInfoUpdater;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponResponseListener
  implements Response.Listener
{
  final MyCouponAct activity;
  private final WaitDialog dialog;

  CouponResponseListener(MyCouponAct activity, WaitDialog dialog)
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
      if (json.optString("flag").equals("true"))
      {
        this.activity.category = json.optString("baseUrl");
        List list = (List)new Gson().fromJson(json.optString("accountJsonList"), new CouponTypeToken(this).getType());
        // Clearing before addAll makes each reply replace the whole list, unlike the paged
        // screens, which append.
        this.activity.coupons.clear();
        this.activity.coupons.addAll(list);
        String couponNum = json.optString("couponNum");
        // couponNum is the only value passed that comes from the reply; the other three arguments
        // are empty strings.
        PersonalInfoUpdater.updatePersonalInfo(this.activity, "", "", couponNum, "");
        this.activity.handler.sendEmptyMessage(1);
      }
      else
      {
        String errorMsg = json.optString("errorMsg");
        ToastUtils.showToast(this.activity, errorMsg);
      }
      // The dialog closes on either flag value, and also if parsing throws.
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
