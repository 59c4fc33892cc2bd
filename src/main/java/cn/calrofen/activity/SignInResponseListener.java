/*
 * Handles the sign-in response, closing the wait dialog first. When flag is "true" it updates the
 * cached user bean, refreshes the bonus display and switches the sign button to a disabled,
 * already-signed state. It also passes the returned scores to PersonalInfoUpdater. Otherwise it
 * shows errorMsg, and invalid JSON is only printed.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.PersonalInfoUpdater;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SignInResponseListener implements Response.Listener<String>
{
  final Sign_InAct   activity;
  private final WaitDialog loadingDialog;

  SignInResponseListener(final Sign_InAct activity, WaitDialog loadingDialog)
  {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public final void onResponse(String response) {
    // Cancelling before parsing means the dialog closes on every response.
    loadingDialog.cancel();
    try {
      JSONObject jsonObj = new JSONObject(response);

      if (jsonObj.optString("flag").equals("true")) {
        ToastUtils.showToast(activity, "签到成功");
        activity.user = activity.app.getUserBean();
        // Check-in income is kept as a string, so it is parsed, raised by 2 and written back; for
        // example, "5" becomes "7".
        activity.user.setCheckIncome(String.valueOf(Integer.valueOf(activity.user.getCheckIncome()) + 2));
        activity.user.setIsCheckToday("false");
        activity.app.setUserBean(activity.user);
        activity.refreshBonus();
        activity.signButton.setEnabled(false);
        activity.signButton.setText("今日已签到");
        activity.signButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bukelingqu));
        // Padding is set after the background because setting a background drawable can replace
        // the view's padding with the drawable's own.
        activity.signButton.setPadding(70, 10, 70, 10);
        final String totalScore = jsonObj.optString("totalScore");
        final String todayScore = jsonObj.optString("todayScore");
        PersonalInfoUpdater.updatePersonalInfo(activity, totalScore, todayScore, "", "");
      }
      else {
        String errorMsg = jsonObj.optString("errorMsg");
        ToastUtils.showToast(activity, errorMsg);
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
