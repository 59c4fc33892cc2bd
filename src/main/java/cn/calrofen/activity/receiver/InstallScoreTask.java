/*
 * Claims the install reward for one downloaded app in the background, then on the main thread
 * moves the task from the receiver's pending install list into its sign-in list.
 * requestInstallScore posts type 0 with the install score. onPostExecute handles three outcomes:
 * success, "already installed" (flag false with errCode "1"), and any other answer, which only
 * logs. Unlike CheckScoreTask, it edits the receiver's own lists directly, inside onPostExecute.
 */
package cn.calrofen.activity.receiver;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.net.util.PersonalInfoUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallScoreTask extends AsyncTask {
	private ApkTaskBean apkTask;
	private Context context;
	private String packageName;
	
	public InstallScoreTask(ClockReceiver receiver,Context context,String packageName,ApkTaskBean apkTaskBean) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
		this.apkTask = apkTaskBean;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestInstallScore();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		super.onPostExecute(jsonResult);
		if(jsonResult!=null) {
			// Created here because both handled outcomes below add the task to it.
			if(receiver.checkTasks==null) { //还没有保存过签到列表
				receiver.checkTasks = new ArrayList<ApkTaskBean>();
			}
			try {
				if(jsonResult.optString("flag").equals("true")) {
					String totalScore = jsonResult.optString("totalScore");
					String todayScore = jsonResult.optString("todayScore");
					PersonalInfoUpdater.updatePersonalInfo(context, totalScore, todayScore, "", "");
					final String installDate = jsonResult.optString("installDate");
					Logger.log("test", "单包apk加分成功！！+installDate--->"+installDate);
					this.apkTask.setInstallDate(installDate);
					String allowCheckNum = apkTask.getAllowCheckNum();
					// With a limit of null or "0", the task gets no sign-in entry but still gets
					// the install marker and the toast.
					if(allowCheckNum==null||allowCheckNum.equals("0")) { //限制签到次数为0
						
					} else {
						receiver.checkTasks.add(apkTask);
						receiver.app.setApkTasks(receiver.checkTasks); //这里添加到加分列表
					}
					 //把packageName记录到安装后的列表中
					PrefUtil.putInt(context, this.apkTask.getApkPackageName(), 29908);
					Toast.makeText(context, apkTask.getApkTitle()+"安装成功,获得"+apkTask.getApkScoreInstall()+AppSettings.currencyName, Toast.LENGTH_SHORT).show();
					if(ClockReceiver.soundPool!=null&&ClockReceiver.soundId!=0) {
						ClockReceiver.soundPool.play(ClockReceiver.soundId,1,1,0,0,1);
					}
					// remove(i--) deletes the entry and steps back, so the item shifted into slot
					// i is not skipped.
					for(int i=0;i<receiver.installTasks.size();i++) {//从安装要查询的list中移除已安装的项
						if(receiver.installTasks.get(i).getApkAdId().equals(apkTask.getApkAdId()))
							receiver.installTasks.remove(i--);
					}
						return;
				} else {
					// Reached whenever the optString check above was not "true"; getString throws
					// here if "flag" is absent.
					if(jsonResult.getString("flag").equals("false")&&jsonResult.optString("errCode").equals("1")) {
						receiver.checkTasks.add(apkTask); 
						receiver.app.setApkTasks(receiver.checkTasks);
						Toast.makeText(context, "该应用安装过，未得到奖励", Toast.LENGTH_SHORT).show();
						String installDate = jsonResult.optString("installDate");
						if(installDate!=null) {
							this.apkTask.setInstallDate(installDate);
							receiver.app.setInternetPackages(receiver.installTasks);  //保存安装列表
							Logger.log("test", "安装过的应用，返回安装时间------->"+installDate);
						} else {
							Logger.log("test", "安装过的应用，返回安装时间为空！！！！------->");
						}
						PrefUtil.putInt(context, this.apkTask.getApkPackageName(), 29908); 
					} else {
						Logger.log("test", "单包apk加分flag==false！！"+jsonResult.toString());
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Logger.log("test", "单包apk加分请求异常，返回result为空！！");
		}
	}
	
	final ClockReceiver receiver;
	private JSONObject requestInstallScore() {

 		Map<String, String> map=new HashMap<String, String>();
 		// Reads the user that ClockReceiver.onReceive loaded before starting this task.
 		map.put("u", receiver.user.getUuid());
 		map.put("imei", receiver.user.getImei());
 		// Type 0 marks an install reward; CheckScoreTask sends 1 for sign-ins.
 		map.put("type", 0+"");
 		map.put("score", this.apkTask.getApkScoreInstall());
 		map.put("packageName", packageName);
 		map.put("appName", apkTask.getApkTitle());
		map.put("channel", "0");
 		
		String url = ApiUrls.getUserEditUrl(context);
		String urlReturn = HttpUtil.request(url, map);

		JSONObject jsonResult = null;
		try {
			jsonResult = new JSONObject(urlReturn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonResult;
	}
	
}
