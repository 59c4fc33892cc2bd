/*
 * Handles one page of the exchange-record response and resets resultCount first. When flag is
 * "true" it parses accountJsonList into DuiHuanInfo items, records how many arrived, appends them
 * to infos and posts message 1 so DuiHuanHandler refreshes the list. Any other flag shows
 * errorMsg. The wait dialog is closed afterwards whenever one was supplied.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.bean.DuiHuanInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class DuiHuanResponseListener implements Response.Listener<String>
{
  final DuiHuanDetail activity;
  private final WaitDialog loadingDialog;

  DuiHuanResponseListener(final DuiHuanDetail activity, final WaitDialog loadingDialog)
  {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public final void onResponse(String response) {
    Log.d("TAG", response);
    try {
      // Resetting first means a response that fails to parse, or is not flagged "true", leaves
      // resultCount at 0.
      activity.resultCount = 0;
      JSONObject jsonObj = new JSONObject(response);
      if (jsonObj.optString("flag").equals("true")) {
        List<DuiHuanInfo> currentInfos = new Gson().fromJson(jsonObj.optString("accountJsonList"), new DuiHuanListToken(this).getType());
        activity.resultCount = currentInfos.size();
        // Items are appended, not replaced, so pages accumulate: for example, pages of 10 and then
        // 4 results give 14 items with resultCount 4.
        activity.infos.addAll(currentInfos);
        activity.handler.sendEmptyMessage(1);
      } else {
        String errorMsg = jsonObj.optString("errorMsg");
        ToastUtils.showToast(activity, errorMsg);
      }
      // The dialog may be null.
      if (loadingDialog != null) {
        loadingDialog.cancel();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      if (loadingDialog != null) {
        loadingDialog.cancel();
      }
    }
  }
}
