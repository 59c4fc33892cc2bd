/*
 * Handles the "timeend" alarm broadcast and starts a reward task for the app named in the intent,
 * but only while that app is in the foreground. Each call reloads preferences, the application,
 * the user and both task lists into fields, which the started InstallScoreTask or CheckScoreTask
 * read through their receiver reference. The "type" extra picks the path: "install" scans the
 * pending install list and "check" scans the sign-in list. At most one task starts per broadcast,
 * because the first match returns.
 */
package cn.calrofen.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.PackageUtils;
import cn.calrofen.activity.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ClockReceiver extends BroadcastReceiver {
	ZqdrApplication app;
	/**
	 * Static, so the sound is shared across receiver instances and read by both reward tasks.
	 */
	public static int soundId;
	public static SoundPool soundPool;
	UserBean user;
	/**
	 * May be null when the application holds no sign-in list; the check path tests for this and
	 * InstallScoreTask creates it.
	 */
	List<ApkTaskBean> checkTasks;
	List<ApkTaskBean> installTasks;
	SharedPreferences prefs;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action!=null&&action.equals("timeend")){
			Log.d("time", System.currentTimeMillis()+"");
			if(soundPool==null) { //提示音只建一次，之后的闹钟共用
				// A pool of one stream on the music stream, loaded once; soundId stays 0 until the
				// load returns an id.
				soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				soundId = soundPool.load(context, R.raw.key_sound, 1);
			}
			prefs = context.getSharedPreferences(AppSettings.adviceDataKey, Context.MODE_PRIVATE);
			app = (ZqdrApplication) context.getApplicationContext();
			checkTasks = app.getApkTasks();
			user = app.getUserBean();
			installTasks  = app.getInternetPackages(); //获得下载后安装但是还没有加分的应用，等待这里加分
			if(installTasks==null) { //还没有通过本应用下载过任何应用
				installTasks = new ArrayList<ApkTaskBean>();
			}
			Logger.log("test", "闹钟时间到，Receive执行apkTaskBeans size is--->"+installTasks.size());
			String type = intent.getStringExtra("type");
			String packageName = intent.getStringExtra("packageName");
			// Defaults to 1 when absent, which selects the first sign-in score in CheckScoreTask.
			int signType = intent.getIntExtra("signtype",1);
			Logger.log("test", "typt----packageName----signType---->"+type+packageName+signType);
			if(type.equals("install")) {
				for(int j=0;j<installTasks.size();j++) { //遍历下载后要安装的应用
					ApkTaskBean apkTaskBean = installTasks.get(j);
					Logger.log("test", "apktaskBeans packageName---->"+apkTaskBean.getApkPackageName());
					// Both conditions must hold; the first entry for the package that is on top
					// starts the task and ends the broadcast.
					if(apkTaskBean.getApkPackageName().equals(packageName)&&PackageUtils.isPackageOnTop(context, packageName)) {
						Log.d("test", "下载状态跟踪------->开始启动加分线程"+packageName);
						Log.d("runnable", "------PackageRunnable---------isRunning");
						Log.d("test", "------该应用正在运行---------"+packageName);
						new InstallScoreTask(this,context,packageName,apkTaskBean).execute();
						return;
					}
				}
			}//安装加分结束
				else {
					if(type.equals("check")) {
						Log.d("test", "------sign begin---------");
							if(checkTasks!=null) {
								for(int n=0;n<checkTasks.size();n++) { //遍历已安装的
									Logger.log("test", "signList size is---->"+checkTasks.get(n).getApkPackageName());
									// The same rule as the install path: the package must match
									// and be in the foreground, and only the first match runs.
									if(checkTasks.get(n).getApkPackageName().equals(packageName)&&PackageUtils.isPackageOnTop(context, packageName)) {
										Log.d("runnable", "------PackageRunnable---------isRunning");
										Log.d("runnable", "------PackageRunnable---------"+System.currentTimeMillis());
										new CheckScoreTask(this,context,checkTasks.get(n),signType).execute();
										return;
									}
								} //签到结束
							} else {
								Logger.log("test", "singList is NULL!!!");
							}
					}
			}
		}
	}


}
