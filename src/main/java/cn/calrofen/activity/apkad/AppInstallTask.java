/*
 * Reports an APK ad step to the server in the background. doInBackground builds a GET URL from the
 * current user's IMEI and uuid plus the step type, package name, app name and channel, and
 * onPostExecute only logs whether a response came back. Callers in this package pass type "0" when
 * a download starts, "1" when it finishes and "2" once the app is installed.
 */
package cn.calrofen.activity.apkad;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;

//apk安装进度提交
public final class AppInstallTask extends AsyncTask{
	
	public AppInstallTask(Context context,String type,String packageName,String appName,String channel){
		this.context = context;
		this.type = type;
		this.packageName = packageName;
		this.appName = appName;
		this.channel = channel;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The context must be an Activity whose application is a ZqdrApplication, otherwise these
		// casts throw ClassCastException.
		Activity activity = (Activity) context;
		ZqdrApplication myapp = (ZqdrApplication) activity.getApplication();
		UserBean userbean = myapp.getUserBean();
		String httpUrl = "http://www.task-rewards.example/";
		String path = "/android/zqdr/appInstall.do?imei=" + userbean.getImei()
				+ "&u=" + userbean.getUuid() + "&type="+type+"&packageName="+packageName+"&appName="+appName+"&channel="+channel;
		String url = UrlUtil2.buildUrl(httpUrl, path);
		Logger.log("test","应用下载进度链接------>"+url);
		return HttpUtil.get(url);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result!=null) {
			Log.d("test", "-----------应用下载进度提交成功---------------");
		} else {
			Log.d("test", "-----------应用下载进度提交失败---------------");
		}
	}
	
	private Context context;
	private String type;
	private String packageName;
	private String appName;
	private String channel;

}
