/*
 * Handles a click on an APK ad through a per-ad status kept in preferences under the ad id plus
 * "status": "0" means not downloaded, "1" downloading and "2" downloaded. From "0", onAdClick
 * shows a progress notification and starts a DownloadRunnable thread, whose downloadFile posts
 * progress and the result to DownloadHandler. That handler opens the installer and registers an
 * InstallReceiver. After an install, or when the app is already installed, the app is launched and
 * startCountDown hands CountDownHandler to CountDownService; that handler reads actionType,
 * pendingPackageName and checkType when the countdown ends.
 */
package cn.calrofen.activity.apkad;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.receiver.ClockReceiver;
import cn.calrofen.activity.tool.CountDownService;
import cn.calrofen.activity.tool.PackageUtils;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class MLAdDeal {
	/**
	 * Either "install" or "check", set just before startCountDown and sent in the timeend
	 * broadcast.
	 */
	String actionType;
	/**
	 * Sign-in number from the constructor, compared with the task's allowed check count in
	 * onAdClick.
	 */
	int checkType;
	Context context;
	String baseUrl;
	int progress;
	NotificationHelper notifier;
	ApkTaskBean task;
	String pendingPackageName;
	Handler countDownHandler;
	Handler downloadHandler;
	List<ApkTaskBean> pendingTasks;
	private List<ApkTaskBean> downloadingTasks;
	private ZqdrApplication app;

	public MLAdDeal(Context context, String baseUrl,
			NotificationHelper notifier, ApkTaskBean task, int signtype) {
		// Both handlers use the no-argument Handler constructor, so they bind to the calling
		// thread's Looper. This object must therefore be built on a thread that has one, normally
		// the main thread, since DownloadHandler starts activities and updates notifications.
		this.downloadHandler = new DownloadHandler(this);
		this.countDownHandler = new CountDownHandler(this);
		this.context = context;
		this.baseUrl = baseUrl;
		this.checkType = signtype;
		this.notifier = notifier;
		this.task = task;
		app = (ZqdrApplication) context.getApplicationContext();
		// Reuses the application's lists so every MLAdDeal adds to the same objects; a null list
		// is replaced by a new one and stored back.
		this.downloadingTasks = app.getInternetPackages();// 获取正在下载的任务
		if (this.downloadingTasks == null) {
			this.downloadingTasks = new ArrayList<ApkTaskBean>();
			app.setInternetPackages(this.downloadingTasks);
		}
		this.pendingTasks = app.getApkTasks(); // 获取应用任务信息
		if (this.pendingTasks == null) {
			this.pendingTasks = new ArrayList<ApkTaskBean>();
			app.setApkTasks(this.pendingTasks);
		}
	}

	// 启动倒计时
	final void startCountDown() {
		CountDownService.setHandler(this.countDownHandler); // 启动计时器
		Intent it = new Intent(this.context, CountDownService.class);
		this.context.startService(it);
	}

	/**
	 * Waits for PACKAGE_ADDED after the installer is opened for one task. Broadcasts for other
	 * packages are only logged and leave the receiver registered.
	 */
	public class InstallReceiver extends BroadcastReceiver {
		private ApkTaskBean task;

		public InstallReceiver(ApkTaskBean task) {
			this.task = task;
		}

		public void onReceive(Context ctx, Intent it) {
			if (it.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
				Logger.log("test", "下载状态跟踪------->接受安装完成广播");
				// 获取安装的包名
				String packageName = it.getDataString().substring(8);
				Log.d("packageName", "packageName:" + packageName);
				if (task.getApkPackageName().equals(packageName)) {
					Logger.log("test", "下载状态跟踪------->安装包名与接收包名相同");
					PrefUtil.putString(ctx, task.getApkAdId() + "status", "2");// 设置已安装的状态信息
					// Unregisters through the outer context because that is where it was
					// registered; the ctx passed in may be a different object.
					context.unregisterReceiver(this); // 该应用已装好，不再等它的安装广播
					PackageManager pm = ctx.getPackageManager();
					PackageInfo pkgInfo = ApkFileUtil.getPackageInfo(pm,task); // 获取apk的信息
					if (pkgInfo != null) {
						new AppInstallTask(ctx, "2", packageName,task.getApkTitle(),"0").execute();
						actionType = "install";
						pendingPackageName = task.getApkPackageName();
						startCountDown();
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("timeend");
						ClockReceiver receiver = new ClockReceiver();
						ctx.registerReceiver(receiver, intentFilter);
						Intent intent = pm.getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName);
						ctx.startActivity(intent);
						Toast.makeText(ctx, "体验1分钟获得奖励", Toast.LENGTH_SHORT)
								.show();
						Logger.log("test", "下载状态跟踪------->安装完成，请求打开");
					}
				}else{
					Logger.log("test", "下载状态跟踪------->安装包名与接收包名不相同");
				}
			}
		}
	}

	// 文件下载
	public final long downloadFile(int ctype, String url, File toFile)
			throws Exception {
		// Returns the byte count only when it equals the server's Content-Length, otherwise 0. An
		// exception inside the try is logged, resets the status to "0" and still falls through to
		// the size check. An exception from closing the streams goes to the caller.
		long downloadSize = 0L;// 已下载文件的大小
		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream fileOut = null;
		int fileSize = 0;// 文件大小
		int totalPercent = 0;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			fileSize = conn.getContentLength();// 服务器上文件的大小
			// Only 404 is turned into an exception here; other error codes make getInputStream
			// throw an IOException, which the same catch handles.
			if (conn.getResponseCode() == 404) {
				throw new Exception("conection net 404！");
			}
			inStream = conn.getInputStream(); // 从服务器获得一个输入流
			fileOut = new FileOutputStream(toFile);
			byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = inStream.read(buffer)) != -1) {
				fileOut.write(buffer, 0, size);
				downloadSize += size;
				int percent = fileSize > 0 ? (int) (downloadSize * 100 / fileSize) : 0; // 长度未知时不计进度
				// The value sent is a counter that rises by at most one per read and lags the real
				// percent. With a 1000-byte file, the first read sends 1, and a later read
				// reaching 40% sends 2 because 39 > 1. The counter can reach at most 99, so
				// completion is shown only by message 1002. With an unknown length, percent stays
				// 0 and only the first read sends a message.
				if (totalPercent == 0 || ((percent-1) > totalPercent)) {
					totalPercent++;
					// 使用Message传递多个参数
					Message m = this.downloadHandler.obtainMessage();
					m.what = 1001;
					m.arg1 = totalPercent;
					m.arg2 = ctype;
					this.downloadHandler.sendMessage(m);
				}
			}
			// getContentLength returns -1 when the length is unknown; taking the downloaded count
			// lets the final check pass for a stream read to its end.
			if (fileSize < 0) { // 服务器未给出长度（分块传输）时，读到结尾即下载完整
				fileSize = (int) downloadSize;
			}
		} catch (Exception e) {
			PrefUtil.putString(this.context, this.task.getApkAdId() + "status", "0");// 设置未下载的状态信息
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
			if (inStream != null)
				inStream.close();
			if (fileOut != null)
				fileOut.close();
		}
		if (fileSize != downloadSize)
			return 0L;
		return downloadSize;
	}

	// 广告被点击
	public final void onAdClick() {
		// 先检测是否下载
		String status = PrefUtil.getString(this.context, this.task.getApkAdId()
				+ "status", "0"); // 拉取apk广告的状态信息
		if (status.equals("0")) { // 未下载，立即下载
			Logger.log("test", "下载状态跟踪------->开始下载");
			// Stores 29907 under the package name so a click after install takes the first-open
			// path. The status is set to "1" before the thread starts, so repeated clicks only
			// show the downloading toast.
			PrefUtil.putInt(this.context, this.task.getApkPackageName(), 29907); // 设置apk的打开标记
			downloadingTasks.add(task); // 加入到下载任务
			app.setInternetPackages(downloadingTasks);
			new AppInstallTask(context, "0", task.getApkPackageName(),task.getApkTitle(),"0").execute();
			PrefUtil.putString(this.context, this.task.getApkAdId() + "status", "1"); // 设置下载的状态信息
			this.notifier = new NotificationHelper(this.context); // 初始化通知
			NotificationHelper helper = this.notifier;
			int messageNotificationID = Integer
					.parseInt(this.task.getApkAdId());
			String notificationTitle = this.task.getApkTitle();
			// The notification starts at 0% and uses the ad id as its ID so DownloadHandler can
			// update and cancel the same entry.
			helper.notification = new Notification(
					android.R.drawable.stat_sys_download, "下载提示",
					System.currentTimeMillis()); // 通知设置
			helper.notification.flags |= Notification.FLAG_ONGOING_EVENT;
			helper.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			helper.notification.setLatestEventInfo(helper.context,
					notificationTitle, "完成:0%", null);
			NotificationHelper.manager.notify(messageNotificationID,
					helper.notification); // apk:进度提示
			File file = ApkFileUtil.getApkFile(this.task); // 获取apk存储的本地地址
			// 新线程调用读取服务器上的文件
			Thread httpThread = new Thread(new DownloadRunnable(this, progress, task,
					file));
			httpThread.start(); // 开启线程进行下载
		} else if (status.equals("1")) { // 正在下载
			Toast.makeText(this.context, "正在下载...", Toast.LENGTH_SHORT).show();
		} else if (status.equals("2")) { // 已下载
			// 获取本地是否已安装该应用
			boolean installed = PackageUtils.isPackageInstalled(
					this.context, this.task.getApkPackageName());
			if (installed) { // 该包名存在说明应用已安装
				PackageManager pm = this.context.getPackageManager();
				PackageInfo pkgInfo = ApkFileUtil.getPackageInfo(pm, this.task); // 获取apk的信息
				if (pkgInfo != null) {
					int openSign = PrefUtil.getInt(this.context,
							this.task.getApkPackageName(), 0);
					// Only the value stored by the download branch leads here; any other value,
					// including the default 0, goes to the sign-in check.
					if (openSign == 29907) { // 29907：首次打开，其他已打开
						// 首次打开
						actionType = "install";
						pendingPackageName = this.task.getApkPackageName();
						startCountDown();
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("timeend");
						ClockReceiver receiver = new ClockReceiver();
						this.context.registerReceiver(receiver,
								intentFilter);
						Intent intent = pm
								.getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName);
						this.context.startActivity(intent);
						Toast.makeText(this.context, "体验1分钟获得安装奖励",
								Toast.LENGTH_SHORT).show();
					} else {
						// 已打开过，判断是否可以签到
						boolean ifcheck = false;
						String apkPackageName = task.getApkPackageName();
						int allowCheckNum = Integer.parseInt(task
								.getAllowCheckNum());
						// Sign-in is allowed only when the allowed count is positive and at least
						// checkType: with allowCheckNum 3, checkType 2 passes and checkType 4
						// shows the expired toast.
						if (allowCheckNum > 0) { // 需要签到
							if (allowCheckNum >= checkType) {
								ifcheck = true;
								PrefUtil.putInt(context, apkPackageName, 2); // 设置签到成功
							} else {
								Toast.makeText(context, "签到任务过期",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(this.context, "没有签到任务",
									Toast.LENGTH_SHORT).show();
						}
						if (ifcheck) {
							Toast.makeText(this.context, "体验1分钟获得签到奖励",
									Toast.LENGTH_SHORT).show();
							actionType = "check";
							pendingPackageName = task.getApkPackageName();
							startCountDown();
							IntentFilter intentFilter = new IntentFilter();
							intentFilter.addAction("timeend");
							ClockReceiver receiver = new ClockReceiver();
							this.context.registerReceiver(receiver,
									intentFilter);
							Intent intent = pm
									.getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName);
							this.context.startActivity(intent);
						} else {
							Intent intent = pm
									.getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName);
							this.context.startActivity(intent);
						}
					}
				}
			} else {
				// 应用未安装但安装包已下载，则直接进行安装
				File appFile = ApkFileUtil.getApkFile(this.task);
				// When the file is present the installer is opened with the same receiver setup as
				// in DownloadHandler. When it is gone the status drops to "0" so the next click
				// downloads again.
				if (appFile.exists()) {
					InstallReceiver installReceiver = new InstallReceiver(
							this.task); // 定义安装完成广播接收器
					IntentFilter installIntentFilter = new IntentFilter(
							"android.intent.action.PACKAGE_ADDED");
					installIntentFilter.addDataScheme("package");
					this.context.registerReceiver(installReceiver,
							installIntentFilter); // 注册安装完成广播接收器
					Uri uri = Uri.fromFile(appFile);
					// 安装apk应用
					Intent it = new Intent();
					it.setAction(Intent.ACTION_VIEW);
					it.setDataAndType(uri, "application/vnd.android.package-archive");
					this.context.startActivity(it);
				} else { // 安装包不存在，重置为未下载状态
					PrefUtil.putString(this.context, this.task.getApkAdId() + "status",
							"0");
				}
			}
		}
	}
}
