/*
 * Handles a tap on one row of a sign-in list, where the adapter's apkTaskBean and packageName
 * describe the app. If that package is installed, it records on the adapter what is being timed,
 * starts the adapter's countdown, listens locally for "timeend" and launches the app. Otherwise it
 * opens an already downloaded APK in the system installer or, if there is no APK yet, hands the
 * task to MLAdDeal. The row's check type chooses the reward path: "0" is an install reward, and
 * any other value is parsed as a number of days for a sign reward.
 */
package cn.calrofen.activity.adapter;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import cn.calrofen.activity.apkad.MLAdDeal;
import cn.calrofen.activity.receiver.ClockReceiver;
import cn.calrofen.activity.tool.PackageUtils;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.util.NotificationHelper;
import cn.calrofen.activity.util.Logger;

import java.io.File;

final class SignClickListener implements View.OnClickListener {

	/**
	 * Supplies the context, package and task, and holds the timed* fields that SignListHandler
	 * later copies into the "timeend" broadcast.
	 */
	final SignListAdapter adapter;
	/**
	 * Index of the tapped row in adapter.signList.
	 */
	private final int position;

	SignClickListener(SignListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		boolean isInstall = PackageUtils.isPackageInstalled(adapter.context,
				adapter.packageName);

		// 已安装则打卡
		if (isInstall) {
			PackageManager pm = adapter.context.getPackageManager();
			PackageInfo pkgInfo = ApkFileUtil.getPackageInfo(pm, adapter.apkTaskBean);

			// A null result skips both branches, so an installed package whose info cannot be
			// found does nothing on tap.
			if (pkgInfo != null) {
				
				if(adapter.signList.get(position).getCheckType().equals("0")){
					// The timed fields are set before startTime so they are in place when the
					// countdown finishes and the handler reads them.
					adapter.timedType = "install";
					adapter.timedPackageName = adapter.packageName;
					adapter.timedSignType = 0;
					adapter.startTime();// 计时开始
					IntentFilter iFilter = new IntentFilter();
					iFilter.addAction("timeend");
					// Registered before the app is launched so it is already listening when
					// SignListHandler broadcasts "timeend".
					LocalBroadcastManager.getInstance(adapter.context).registerReceiver(new ClockReceiver(), iFilter);
					Intent intent = pm.getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName);
					adapter.context.startActivity(intent);
					Toast.makeText(adapter.context, "体验1分钟获得安装奖励", Toast.LENGTH_SHORT).show();
					
				}else{
					Toast.makeText(adapter.context, "体验1分钟获得签到奖励", Toast.LENGTH_SHORT).show();
					adapter.timedType = "check";
					adapter.timedPackageName = adapter.packageName;
					// Here the check type is a day count, e.g. "3" gives timedSignType 3; a
					// non-numeric value makes parseInt throw NumberFormatException.
					int days = Integer.parseInt(adapter.signList.get(position).getCheckType());
					adapter.timedSignType = days;
					adapter.startTime();
					Logger.log("test","days--->"+days+"packageName-->"+adapter.packageName);
					IntentFilter iFilter = new IntentFilter();
					iFilter.addAction("timeend");
					LocalBroadcastManager.getInstance(adapter.context).registerReceiver(new ClockReceiver(),iFilter);
					
					Intent intent = pm.getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName);
					adapter.context.startActivity(intent);
				}
			}

		} else {

			File apkFile = ApkFileUtil.getApkFile(adapter.apkTaskBean);

			if (apkFile.exists()) {// 判断有没有安装包

				// Registered first so it receives the system's PACKAGE_ADDED broadcast after the
				// user finishes installing; the "package" data scheme is required because that
				// broadcast carries a package: URI.
				SignListAdapter.InstallReceiver installReceiver = adapter.new InstallReceiver(
						adapter.apkTaskBean);
				IntentFilter filter = new IntentFilter(
						"android.intent.action.PACKAGE_ADDED");
				filter.addDataScheme("package");
				adapter.context.registerReceiver(installReceiver, filter);

				Uri uri = Uri.fromFile(apkFile);
				Intent intentInstall = new Intent(Intent.ACTION_VIEW);
				intentInstall
						.setDataAndType(uri,
								"application/vnd.android.package-archive");
				adapter.context.startActivity(intentInstall);

			}

			else {
				// Stores the task's click status before the download is handed to MLAdDeal.
				setClickStatus();

				NotificationHelper notificationHelper = new NotificationHelper(adapter.context);

				// Unlike the installed branch, "0" also reaches parseInt here and is passed on as
				// 0 days.
				int days = Integer.parseInt(adapter.signList.get(position).getCheckType());

				MLAdDeal mlAdDeal = new MLAdDeal(adapter.context, adapter.baseUrl, notificationHelper,
						adapter.apkTaskBean, days);

				mlAdDeal.onAdClick();

			}
		}
	}

	/**
	 * Stores "0" under the key apkAdId + "status"; for an id of 12 the key is "12status".
	 */
	private void setClickStatus() {
		PrefUtil.putString(adapter.context, adapter.apkTaskBean.getApkAdId() + "status",
				"0");// 设置点击状态值为0
	}
}
