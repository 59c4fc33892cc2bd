/*
 * Sends one sign-in reward request for a task on a background thread and applies the server's
 * answer on the main thread. The constructor copies the receiver's sign-in and install lists.
 * requestCheckScore then picks the score for the sign-in number, drops the task from both copies
 * once that number reaches its allowed count, saves the copies to the application and posts the
 * request. onPostExecute reads the flag, updates the stored totals and login bean, shows a toast
 * and may play the shared sound. The score field is written in the background step and read
 * afterwards in onPostExecute.
 */
package cn.calrofen.activity.receiver;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.bean.LoginBean;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.net.util.PersonalInfoUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到请求任务
 */
public final class CheckScoreTask extends AsyncTask {
	private Context context;
	private ApkTaskBean apkTask;
	/**
	 * Sign-in number chosen by the alarm; only 1 to 7 pick a score, any other value leaves score
	 * empty but the request is still sent.
	 */
	int checkType;
	/**
	 * Written by requestCheckScore on the background thread and read by onPostExecute for the
	 * toast text.
	 */
	String score;
	/** 本任务自己的签到、安装列表：后台线程只改它们，其他闹钟可能正在主线程上遍历原列表 */
	private final List<ApkTaskBean> checkTasks, installTasks;
	
	public CheckScoreTask(ClockReceiver receiver,Context context,ApkTaskBean apkTaskBean,int checkType) {
		this.receiver = receiver;
		this.context = context;
		this.apkTask = apkTaskBean;
		this.checkType = checkType;
		// The copies are made here on the calling thread before execute, so the background loops
		// below edit only this task's lists.
		this.checkTasks = new ArrayList<ApkTaskBean>(receiver.checkTasks);
		this.installTasks = new ArrayList<ApkTaskBean>(receiver.installTasks);
	}
	
	/**
	 * 后台执行签到请求
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return requestCheckScore();
	}
	
	final ClockReceiver receiver;
	/**
	 * 更新界面
	 */
	@Override
	protected void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		super.onPostExecute(jsonResult);
		if(jsonResult!=null) {
			try {
					// getString throws JSONException when "flag" is missing; the outer catch then
					// skips every update.
					if(jsonResult.getString("flag").equals("true")) {
						String totalScore = jsonResult.optString("totalScore");
						String todayScore = jsonResult.optString("todayScore");
						PersonalInfoUpdater.updatePersonalInfo(context, totalScore, todayScore, "", "");
						Logger.log("test", "签到返回flag为true------result-->"+result);
						ZqdrApplication app =(ZqdrApplication) context.getApplicationContext();
						LoginBean loginBean = app.getLoginBean();
						try {
							// A missing "totalScore" or "lastTask", or a null login bean, lands in
							// this inner catch, so the toast and sound below still run.
							loginBean.setTotalScore(jsonResult.getString("totalScore"));
							loginBean.setLastCheckTask(jsonResult.getString("lastTask"));
							app.setLoginBean(loginBean);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Toast.makeText(context,apkTask.getApkTitle()+"签到成功,获得"+score+AppSettings.currencyName, Toast.LENGTH_SHORT).show();
						// The sound plays only if the pool exists, the load gave a nonzero id and
						// the sound switch in prefs is 1, which is also the default.
						if(ClockReceiver.soundPool!=null&&ClockReceiver.soundId!=0&&receiver.prefs.getInt(AppSettings.appSoundSwitchKey, 1)==1) { //签到成功提醒音
							ClockReceiver.soundPool.play(ClockReceiver.soundId,1,1,0,0,1);
						}
					} else  {
						Logger.log("test", "签到返回flag为false------result-->"+result);
					}
			} catch (JSONException e) {
					e.printStackTrace();
			}
		} else {
			Logger.log("test", "签到返回结果为空");
		}
	}
	
	/**
	 * 执行签到加分操作
	 * @return JSONObject形式的result
	 */
	private JSONObject requestCheckScore() {
		score = "";
		String allowCheckNum = apkTask.getAllowCheckNum();
		switch (this.checkType) {
		case 1:
			score = this.apkTask.getApkScoreCheck1();
			break;
		case 2:
			score = this.apkTask.getApkScoreCheck2();
			break;
		case 3:
			score = this.apkTask.getApkScoreCheck3();
			break;
		case 4:
			score = this.apkTask.getApkScoreCheck4();
			break;
		case 5:
			score = this.apkTask.getApkScoreCheck5();
			break;
		case 6:
			score = this.apkTask.getApkScoreCheck6();
			break;
		case 7:
			score = this.apkTask.getApkScoreCheck7();
			break;
		}
		// Compared as strings: checkType 3 with allowCheckNum "3" removes the task from both
		// lists, while "5" keeps it for later sign-ins.
		if((""+checkType).equals(allowCheckNum)) { //每次签到后 ,满足签到数，删除apk
			for(int i=0;i<checkTasks.size();i++) {
				if(checkTasks.get(i).getApkAdId().equals(apkTask.getApkAdId())) {
					checkTasks.remove(checkTasks.get(i));
					// Stepping back re-checks the element that shifted into slot i, so every entry
					// with the same ad id is removed.
					i--;
				}
			}
			for(int j=0;j<installTasks.size();j++) {
				if(installTasks.get(j).getApkAdId().equals(apkTask.getApkAdId())) {
					installTasks.remove(installTasks.get(j));
					j--;
				}
			}
		}
		// Both copies are saved even when nothing was removed, replacing the application's lists
		// with the snapshot taken in the constructor.
		receiver.app.setApkTasks(checkTasks); //保存签到列表
		receiver.app.setInternetPackages(installTasks);  //保存安装列表
		Map<String, String> map=new HashMap<String, String>();
		map.put("u", receiver.app.getUserBean().getUuid());
		map.put("imei", receiver.user.getImei());
		map.put("type", 1+"");
		map.put("score", score);
		map.put("packageName", apkTask.getApkPackageName());
		map.put("appName", apkTask.getApkTitle());
		map.put("channel", "0");
		map.put("checkType", checkType+"");
		Logger.log("test", "签到操作正在进行，请求参数为---》----u--->"+receiver.user.getUuid()+"----imei-->"+receiver.user
				.getImei()+"---score-->"+score+"---appName--->"+apkTask.getApkTitle()+"----channel--->0----pn--->"+apkTask.getApkPackageName());
		String url = ApiUrls.getUserEditUrl(context);
		String urlReturn = HttpUtil.request(url, map);
		JSONObject jsonResult = null;
		try {
			// When the response cannot be parsed, jsonResult stays null and onPostExecute logs it
			// as an empty result.
			jsonResult = new JSONObject(urlReturn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonResult;
	}
}
