/*
 * Handles the phone-binding response. On success it stores the typed phone number in the app's
 * personal info, passes the returned total and today scores to PersonalInfoUpdater, and closes the
 * activity. On failure it shows the server's message text.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.PersonalInfoUpdater;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class BindResponseListener implements Response.Listener<String> {

  final Bind_on_AccountAct activity;

  private final WaitDialog loadingDialog;

  BindResponseListener(final Bind_on_AccountAct activity, final WaitDialog loadingDialog) {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public final void onResponse(String response) {
    Log.d("TAG", "***************" + response);
    try {
      // Cancelling first means the dialog closes whether parsing succeeds or throws.
      loadingDialog.cancel();
      JSONObject jsonObj = new JSONObject(response);
      if (jsonObj.optString("flag").equals("true")) {
        Log.d("TAG", "true");
        ToastUtils.showToast(activity, "绑定成功！");
        // The number is read from the input field when the response arrives, not from the request
        // that was sent.
        activity.app.getPersonalInfo().setPhoneNo(activity.phoneInput.getText().toString());
        final String totalScore = jsonObj.optString("totalScore");
        final String todayScore = jsonObj.optString("todayScore");
        PersonalInfoUpdater.updatePersonalInfo(activity, totalScore, todayScore, "", "");
        activity.finish();
      }
      if (jsonObj.optString("flag").equals("false")) {
        Log.d("TAG", "false");
        // Failure text comes from the message field here, while the code request reads errorMsg.
        String errorMsg = jsonObj.optString("message");
        ToastUtils.showToast(activity, errorMsg);
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
      ToastUtils.showToast(activity, e.toString());
    }
  }
}
