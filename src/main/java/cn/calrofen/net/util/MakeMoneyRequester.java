/*
 * Builds and queues the request that fetches the commission data for the current user. The device
 * fields come from the UserBean filled by DeviceLoginChecker, an "ol" value is built from text
 * saved in two messages.dat files, and the phone user id comes from AppSettings.
 * MakeMoneySuccessListener then stores the parsed reply in the shared static makeMoneyInfo. The
 * context must be an Activity whose application is a ZqdrApplication.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.util.FileStore;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * @Description: 从服务器获取佣金信息
 */
public final class MakeMoneyRequester {

	/**
	 * Written by MakeMoneySuccessListener through a static import, this field holds the parsed
	 * reply of the last successful request.
	 */
	static MakeMoneyInfo makeMoneyInfo = null;

	public static void requestMakeMoneyCenter(Context context,
			WaitDialog mWaitDialog) {
		Activity activity = (Activity) context;
		ZqdrApplication mApplication = (ZqdrApplication) activity
				.getApplication();
		UserBean userBean = mApplication.getUserBean();
		String m = userBean.getM();
		String imei = userBean.getImei();
		String d = userBean.getD();
		String location = userBean.getLocation();
		String channelId = userBean.getChannel_id();
		String messages = AppSettings.getAppDataPath("messages.dat");
		String sdcardMessagePath = AppSettings.getStoragePath(activity,
				"messages.dat");
		String data = "";
		if (messages != null) {
			data = (String) FileStore.load(messages);
		}
		String dataSD = (String) FileStore.load(sdcardMessagePath);
		String ol = "";
		// Example: app-data text "a,b,c" and storage text "x,y,z" give ol = "a,b,c.x,y,z". With
		// only the storage file ol is "x,y,z", and with only the app-data file it is "a,b,c.".
		if (data != null && !data.equals("")) {
			ol = "" + ol + data + ".";
		}
		if (dataSD != null && !dataSD.equals("")) {
			ol = "" + ol + dataSD;
		}
		String phoneUserId;
		// A stored value equal to numOnSettingKey counts as no phone user, so an empty phoneUserId
		// is sent.
		if(AppSettings.getUserPhone(activity).equals(AppSettings.numOnSettingKey))
		{
			phoneUserId = "";
		}else{
			phoneUserId = AppSettings.getUserPhone(activity);
		}
		String url = "";
		// When nothing was saved, the ol parameter is left out of the URL entirely rather than
		// sent empty.
		if (ol == null || ol.equals("")) {
			url = "https://www.appserver.example/";
			String partUrl = "/android/zqdr/makeMoneyCenter.do?imei=" + Uri.encode(imei)
					+ "&m=" + Uri.encode(m) + "&d=" + Uri.encode(d) + "&location="
					+ Uri.encode(location) + "&channelId=" + Uri.encode(channelId) + "&net=" + DeviceInfo.getNetworkType(activity)
					+ "&phoneUserId=" + Uri.encode(phoneUserId);
			// 拼接url
			url = UrlUtil2.buildUrl(url, partUrl);
		} else {
			url = "https://www.appserver.example/";
			String partUrl = "/android/zqdr/makeMoneyCenter.do?imei=" + Uri.encode(imei)
					+ "&m=" + Uri.encode(m) + "&d=" + Uri.encode(d) + "&location="
					+ Uri.encode(location) + "&channelId=" + Uri.encode(channelId) + "&net=" + DeviceInfo.getNetworkType(activity)
					+ "&ol=" + Uri.encode(ol) 
					+ "&phoneUserId=" + Uri.encode(phoneUserId);
			// 拼接url
			url = UrlUtil2.buildUrl(url, partUrl);
		}

		RequestQueue mRequestQueue = ((ZqdrApplication) context.getApplicationContext())
		.getRequestQueue(context);
		Logger.log("URl", url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new MakeMoneySuccessListener(context,
						mWaitDialog), new MakeMoneyErrorListener(context,
							mWaitDialog));
		// 设置StringRequest不使用缓存功能
		stringRequest.setShouldCache(false);
		// No network check is made here, unlike the other requesters; an offline failure reaches
		// MakeMoneyErrorListener.
		mRequestQueue.add(stringRequest);
	}
}
