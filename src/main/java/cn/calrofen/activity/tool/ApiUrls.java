/*
 * Builds the request URLs for the app server's zqdr endpoints, with one static method per
 * endpoint. Methods that take an Activity or Context read the current UserBean from
 * ZqdrApplication and add its imei, uuid or channel id as query parameters. The other methods use
 * only their arguments. Most hand the server base and the path with its query string to
 * UrlUtil2.buildUrl, but the remain check joins the strings itself and can return null.
 */
package cn.calrofen.activity.tool;

import android.app.Activity;
import android.content.Context;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.UrlUtil2;

public final class ApiUrls {

	/**
	 * /android/zqdr/getVersion.do
	 */
	public static String getVersionUrl(Activity activity) {
		// Casting getApplication() requires the app's Application class to be ZqdrApplication; the
		// bean's imei and channel id go into the query as they are read.
		UserBean bean = ((ZqdrApplication) activity.getApplication()).getUserBean();
		return UrlUtil2.buildUrl("https://www.app-server.example/", "/android/zqdr/getVersion.do?packageName=cn.calrofen.activity"
				+ "&imei=" + bean.getImei()
				+ "&channelId=" + bean.getChannel_id());
	}

	/**
	 * 用户明细列表
	 */
	public static String getUserDetailsUrl(Activity activity, String type,
			int pageNo, int pageSize) {
		UserBean userBean = ((ZqdrApplication) activity.getApplication())
				.getUserBean();
		// Argument values are concatenated unchanged, so type, pageNo and pageSize appear exactly
		// as passed, e.g. pageNo=2&pageSize=20.
		return UrlUtil2.buildUrl("https://www.app-server.example/", "/android/zqdr/getUserDetails.do?imei="
				+ userBean.getImei() + "&u=" + userBean.getUuid() + "&type="
				+ type + "&pageNo=" + pageNo + "&pageSize=" + pageSize);
	}

	/**
	 * 中心数量变更
	 * 
	 * @param type
	 *            作为type参数
	 * @param taskId
	 *            作为taskId参数
	 * @param actionType
	 *            作为actionType参数
	 */
	public static String getEditCenterNumUrl(Activity activity, String type,
			String taskId, String actionType) {
		UserBean userBean = ((ZqdrApplication) activity.getApplication())
				.getUserBean();
		return UrlUtil2.buildUrl("https://www.app-server.example/", "/android/zqdr/editSaveCenterNum.do?imei="
				+ userBean.getImei() + "&u=" + userBean.getUuid() + "&type="
				+ type + "&taskId=" + taskId + "&actionType=" + actionType);
	}

	/**
	 * 获取用户编辑信息的url
	 */
	public static String getUserEditUrl(Context context) {
		UserBean userBean = ((ZqdrApplication) context
				.getApplicationContext()).getUserBean();
		return UrlUtil2.buildUrl("https://www.app-server.example/", "/android/zqdr/userEdit.do");
	}

	/**
	 * 查看在App中某个新闻的阅读人数
	 */
	public static String getReadNumberUrl(String userId, String newsId, String type) {
		return UrlUtil2.buildUrl("https://www.app-server.example/", "/android/zqdr/getReadNumber.do?userId=" + userId
				+ "&newsId=" + newsId + "&type=" + type);
	}

	/**
	 * checkAppRemain接口的url，用户uuid为空时返回null
	 */
	public static String getCheckAppRemainUrl(Context context) {
		UserBean userBean = ((ZqdrApplication) context
				.getApplicationContext()).getUserBean();
		String uuid = userBean.getUuid();
		// A null uuid yields null instead of a URL, so callers must check the result before
		// requesting, and this path does not go through UrlUtil2.buildUrl.
		if (uuid != null)
			return "https://www.app-server.example/"
					+ "/android/zqdr/checkAppRemain.do?imei="
					+ userBean.getImei() + "&u=" + uuid;
		else
			return null;
	}

	/**
	 * CPA任务检查接口的url
	 */
	public static String getCpaCheckTaskUrl(String userId, String imei,
			String packageName) {
		return UrlUtil2.buildUrl("https://www.app-server.example/", "/android/zqdr/getCpaCheckTask.do?userId=" + userId + "&imei=" + imei
				+ "&packageName=" + packageName);
	}

}
