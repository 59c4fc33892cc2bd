/*
 * Lists installed non-system apps and finds the ones not yet recorded. getUserPackages drops
 * packages flagged as system apps, and getUserAppList turns the rest into AppInfo name and package
 * pairs. collectNewApps compares that list by app name against a list the caller holds, appends
 * the new entries to it and stores it in ZqdrApplication. Two standalone checks ask PackageManager
 * whether a package is installed and ActivityManager whether a package owns the top running task.
 */
package cn.calrofen.activity.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用相关的工具方法
 */
public final class PackageUtils {
	
	/**
	 * 获取到所有的应用
	 * @return 手机上所有的非系统级的应用,包括应用名称和包名
	 */
	public static List<AppInfo> getUserAppList(Activity activity) {
		List<AppInfo> userAppInfos = new ArrayList<AppInfo>();
		List<PackageInfo> packages = getUserPackages(activity);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			AppInfo appInfo = new AppInfo();
			// loadLabel gives the displayed name, and collectNewApps later matches apps on this
			// name rather than on the package name.
			appInfo.setAppName(packageInfo.applicationInfo.loadLabel(
					activity.getPackageManager()).toString());
			appInfo.setPkgName(packageInfo.packageName);
			userAppInfos.add(appInfo);
		}

		return userAppInfos;
	}
	
	/**
	 * 将当前安装的应用与userAppInfos按应用名称比较，
	 * 找出不在userAppInfos中的应用
	 * 
	 * @param userAppInfos 已记录的应用列表，新找到的应用会加入其中
	 * 
	 * @return collectUserAppInfos 新找到的应用；没有时只含由fallbackAppName和fallbackPackageName构成的一项
	 */
	public static List<AppInfo> collectNewApps(Activity activity, List<AppInfo> userAppInfos, String fallbackAppName,
			String fallbackPackageName) {
		/**
		 * 当前安装的应用列表
		 */
		List<AppInfo> tempAppList = getUserAppList(activity);
		
		/**
		 * 最终要返回的应用列表
		 */
		List<AppInfo> collectUserAppInfos = new ArrayList<AppInfo>();

		for (int k = 0; k < tempAppList.size(); k++) {
			int found = 0;
			AppInfo app = tempAppList.get(k);
			// Matching is by label, so an installed app whose name equals any recorded one counts
			// as known even if its package differs; e.g. recorded [A, B] with installed [A, B, C]
			// gives [C].
			for (int j = 0; j < userAppInfos.size(); j++) {
				if (userAppInfos.get(j).getAppName().equals(app.getAppName())) {
					found = 1;
				}
			}
			if (found == 0) {
				collectUserAppInfos.add(app);
			}
		}
		
		/**
		 * 不为空说明有新的应用，加入已记录的列表并保存
		 */
		if (!collectUserAppInfos.isEmpty()) {
			for (int i = 0; i < collectUserAppInfos.size(); i++) {
				AppInfo appInfo = collectUserAppInfos.get(i);
				Log.d("package", appInfo.getAppName());
				// The caller's list is changed in place, so in the example above it now holds [A,
				// B, C], and that same object is passed to setAppInfos.
				userAppInfos.add(appInfo);
			}
			((ZqdrApplication) activity.getApplication()).setAppInfos(userAppInfos);
		} else {
			/**
			 * 没有新应用就返回由传入的名称和包名构成的对象
			 */
			AppInfo singleAppInfo = new AppInfo();
			singleAppInfo.setAppName(fallbackAppName);
			singleAppInfo.setPkgName(fallbackPackageName);
			// The returned list therefore always has at least one entry, and a fallback entry can
			// be told from a real new app only by its values.
			collectUserAppInfos.add(singleAppInfo);
		}
		return collectUserAppInfos;
	}
	
	/**
	 * 检查目标apk(例如：com.UCMobile)是否已经安装
	 */
	public static boolean isPackageInstalled(final Context context, final String targetPackage) {
		PackageInfo pi = null;
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which leaves pi
			// null so the method returns false.
			pi = context.getPackageManager().getPackageInfo(targetPackage, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi != null;
	}
	
	/**
	 * 获取到所有非系统级的  应用列表
	 */
	private static List<PackageInfo> getUserPackages(Activity activity) {
		List<PackageInfo> appPackageInfos = new ArrayList<PackageInfo>();
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
		/**
		 * 获取非系统级的安装应用
		 */
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			// 过滤掉系统app
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			Log.d("package", packageInfo.applicationInfo.loadLabel(
					activity.getPackageManager()).toString());
			appPackageInfos.add(packageInfo);
		}
		return appPackageInfos;
	}
	

	/**
	 * 判断指定的包名是否在栈顶
	 */
	public static boolean isPackageOnTop(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> info = activityManager
				.getRunningTasks(1);
		// Only the single most recent task is requested, and the name must match its top
		// activity's package exactly.
		if (info.size() > 0) {
			System.out.println("---------------包名-----------"
					+ info.get(0).topActivity.getPackageName());
			if (packageName.equals(info.get(0).topActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}
}
