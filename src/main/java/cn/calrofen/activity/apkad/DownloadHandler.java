/*
 * Turns messages from the download worker into work on the thread that built MLAdDeal. 1001
 * updates the progress notification with arg1 as the percent; 1002 reports the finished download,
 * waits for the install and opens the system installer; 1003 and any other code cancel the
 * notification and reset the stored status to "0". The notification ID is the ad id parsed as an
 * int, so a non-numeric id throws NumberFormatException.
 */
package cn.calrofen.activity.apkad;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.NotificationHelper;
import cn.calrofen.activity.tool.PrefUtil;

final class DownloadHandler extends Handler {

	public DownloadHandler(MLAdDeal mLAdDeal) {
		this.owner = mLAdDeal;
	}

	final MLAdDeal owner;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Skipped while notifier is null; onAdClick creates one before it starts a download.
		case 1001: {
			if (owner.notifier != null) {
				NotificationHelper helper = owner.notifier;
				String notificationTitle = owner.task.getApkTitle();
				String messageNotificationValue = "下载:" + msg.arg1 + "%";
				int messageNotificationID = Integer
						.parseInt(owner.task.getApkAdId());
				helper.notification.setLatestEventInfo(helper.context,
						notificationTitle, messageNotificationValue,
						null);
				NotificationHelper.manager.notify(messageNotificationID,
						helper.notification);
			}
			break;
		}
		case 1002: {
			Logger.log("test", "下载状态跟踪------->下载完成");
			// 提交下载完成
			new AppInstallTask(owner.context, "1", owner.task.getApkPackageName(),
					owner.task.getApkTitle(),"0").execute();
			// 下载完成后注册安装完成的广播接收者，开始安装该应用
				MLAdDeal.InstallReceiver installReceiver = owner.new InstallReceiver(
						owner.task); // 定义安装完成广播接收器
				// The receiver is registered before the installer is started so it is listening
				// when PACKAGE_ADDED arrives. The "package" data scheme is needed because that
				// broadcast carries a package: URI, and a filter without a scheme would not match
				// it.
				IntentFilter installIntentFilter = new IntentFilter(
						"android.intent.action.PACKAGE_ADDED");
				installIntentFilter.addDataScheme("package");
				owner.context.registerReceiver(installReceiver,
						installIntentFilter); // 注册安装完成广播接收器

				Uri uri = Uri.fromFile(ApkFileUtil.getApkFile(owner.task));
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setDataAndType(uri, "application/vnd.android.package-archive");
				owner.context.startActivity(it);
				if (owner.notifier != null) {
					NotificationHelper.cancelNotification(Integer
							.parseInt(owner.task.getApkAdId()));
				} // 取消通知信息
				// Status "2" makes the next ad click take the downloaded branch instead of
				// downloading again.
				PrefUtil.putString(owner.context, owner.task.getApkAdId()+ "status", "2");
				break;
			}
		case 1003: {
			if (owner.notifier != null) {
				NotificationHelper
						.cancelNotification(Integer
								.parseInt(owner.task
										.getApkAdId())); // 下载失败后，取消通知
				PrefUtil.putString(this.owner.context, this.owner.task
						.getApkAdId()
						+ "status", "0");// 设置未下载的状态信息
			}
			break;
		}
		default: {
			if (owner.notifier != null) {
				NotificationHelper.cancelNotification(Integer
						.parseInt(owner.task.getApkAdId()));// 下载失败后，取消通知
				PrefUtil.putString(this.owner.context, this.owner.task
						.getApkAdId()
						+ "status", "0");// 设置未下载的状态信息
				break;
			}
		}
		}
	}

}
