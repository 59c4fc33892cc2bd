/*
 * Handles the verification-code response. It closes the wait dialog and reads flag from the JSON
 * body. When flag is "true" it stores messageId on the activity; when it is "false" it shows the
 * server's errorMsg.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class BindCodeResponseListener implements Response.Listener<String>
{
  final Bind_on_AccountAct activity;
  private final WaitDialog loadingDialog;

  BindCodeResponseListener(final Bind_on_AccountAct activity, final WaitDialog loadingDialog)
  {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public final void onResponse(String response) {
    Log.d("TAG", ">>>>>>>>>>>>>" + response);
    try {
      // Closing the dialog before parsing means it also closes when the body is not valid JSON.
      loadingDialog.cancel();
      JSONObject jsonObj = new JSONObject(response);

      // A flag that is missing or is neither "true" nor "false" matches neither branch, so no
      // toast is shown.
      if (jsonObj.optString("flag").equals("true")) {
        activity.messageId = jsonObj.optString("messageId");
        ToastUtils.showToast(activity, "验证码获取成功");
      }

      if (jsonObj.optString("flag").equals("false")) {
        Log.d("TAG", "false");
        String errorMsg = jsonObj.optString("errorMsg");
        ToastUtils.showToast(activity, errorMsg);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      ToastUtils.showToast(activity, e.toString());
    }
  }
}
