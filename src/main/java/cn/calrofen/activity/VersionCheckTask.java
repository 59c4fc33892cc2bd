/*
 * The background step fetches and parses the signed version URL. The UI step opens an UpdateDialog
 * only when flag is "true" and vCode differs from the installed version code; unlike
 * UpdateCheckTask, it shows no toast.
 */
package cn.calrofen.activity;

import android.os.AsyncTask;

import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.ResultParser;
import cn.calrofen.activity.tool.VersionUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.UpdateDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckTask extends AsyncTask<Object, Object, Object>
{
  final MainActivity activity;

  VersionCheckTask(MainActivity activity)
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
    // A null result, a false flag, a matching version or a JSONException all end with nothing
    // shown.
    if (json != null)
      try
      {
        // only offer the update when the server's version differs from the installed one
        if (json.getString("flag").equals("true"))
          if (!VersionUtil.getVersionCode(this.activity).equals(json.getString("vCode")))
            new UpdateDialog(this.activity, json);
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
  }
}
