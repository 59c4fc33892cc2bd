/*
 * Reports retention once a day. The background step posts fixed parameters to the remain URL when
 * one is configured. On a "true" flag it stores today's date under "keep", which ZqdrReceiver
 * compares to decide whether to start this task again.
 */
package cn.calrofen.activity.receiver;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.tool.ResultParser;
import cn.calrofen.activity.util.DateUtil;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.UrlUtil2;

import org.json.JSONObject;

/**
 * 留存率统计任务类
 */
final class KeepRateTask extends AsyncTask {
	private Context context;
	final ZqdrReceiver receiver;
	
	public KeepRateTask(ZqdrReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		JSONObject result = null;
		// With no URL the result is null, which onPostExecute logs as a failure; "keep" is left
		// unchanged, so the next broadcast retries.
		if(ApiUrls.getCheckAppRemainUrl(context)!=null) {
			result = ResultParser.parseResult(HttpUtil.request(ApiUrls.getCheckAppRemainUrl(context), UrlUtil2.keepRateParams));
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		JSONObject json =(JSONObject) result;
		super.onPostExecute(json);
		if(json!=null) {
			// A non-null answer without a "true" flag neither stores the date nor logs, so it is
			// retried as well.
			if(json.optString("flag").equals("true")) {
				Log.d(ZqdrReceiver.TAG, "-------------留存率返回成功---------------");
				PrefUtil.putString(context, "keep", DateUtil.today());
			}
		}else {
			Log.d(ZqdrReceiver.TAG, "-------------留存率返回失败---------------");
		}
	}
}
