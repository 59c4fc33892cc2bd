/*
 * Checks for an update on request. The background step fetches the signed version URL and parses
 * it to JSON. The UI step opens an UpdateDialog when flag is "true" and vCode differs from the
 * installed version code; otherwise it shows a toast.
 */
package cn.calrofen.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.ResultParser;
import cn.calrofen.activity.tool.VersionUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.UpdateDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckTask extends AsyncTask<Object, Object, Object>
{
  final SettingAct activity;

  UpdateCheckTask(SettingAct activity)
  {
    this.activity = activity;
  }

  protected final Object doInBackground(Object[] params)
  {
    return ResultParser.parseResult(UrlUtil2.signUrl(ApiUrls.getVersionUrl(this.activity), UrlUtil2.signKey));
  }

  protected final void onPostExecute(Object result)
  {
    JSONObject json = (JSONObject)result;
    super.onPostExecute(json);
    // Only a null result reaches the failure toast and finishes the activity; a JSONException just
    // returns.
    if (json != null)
      try
      {
        if (json.getString("flag").equals("true"))
        {
          if (!VersionUtil.getVersionCode(this.activity).equals(json.getString("vCode")))
          {
            new UpdateDialog(this.activity, json);
            return;
          }
          Toast.makeText(this.activity, "当前是最新版本", Toast.LENGTH_SHORT).show();
          return;
        }
        // A false flag shows the same toast as a matching version.
        Toast.makeText(this.activity, "当前是最新版本", Toast.LENGTH_SHORT).show();
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
    Toast.makeText(this.activity, "检查更新失败", Toast.LENGTH_SHORT).show();
    this.activity.finish();
  }
}
