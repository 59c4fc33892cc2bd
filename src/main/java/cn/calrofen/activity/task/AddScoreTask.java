/*
 * Reports a score award to the server on a background thread and then, on the UI thread, either
 * applies the returned totals or keeps the request in preferences. buildScoreResult, run from
 * doInBackground, collects newly installed apps and joins up to three of their names and package
 * names. It posts these with the user's identifiers and parses the reply. onPostExecute reads the
 * reply's "flag": on "true" it updates personal info, shows a toast, may play the shared sound and
 * clears four "instro_" keys; on "false", on a missing flag or on a null or unparseable reply it
 * writes those keys with this task's values. The prefs field is set in the background step and
 * read afterwards, so that step must run first.
 */
package cn.calrofen.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.AppInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.PackageUtils;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.net.util.PersonalInfoUpdater;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddScoreTask extends AsyncTask{

	public static final String TAG = AddScoreTask.class.getSimpleName();
	/**
	 * Assigned in buildScoreResult and read by onPostExecute for the sound switch, so it is null
	 * until the background step has run.
	 */
	private SharedPreferences prefs;	
	private String score;
	private String channel;
	/**
	 * Both lists start as one space and each added item appends a trailing space, so apps A and B
	 * give " A B ".
	 */
	private String packageNames=" ";
	private String appNames=" ";
	private String fallbackAppName;
	private String fallbackPackageName;
	private Activity activity;
	private List<AppInfo> candidateApps;
	private List<AppInfo> installedApps;
	/**
	 * Static, so the pool and its sound id are shared by every task instance; the first task to
	 * run buildScoreResult creates them.
	 */
	public static SoundPool soundPool;
	public static int soundId;
	
	
	
	/**
	 * apps is the candidate list handed to PackageUtils.collectNewApps together with the fallback
	 * name and package.
	 */
	public AddScoreTask(Activity activity,
			String score,String channel,List<AppInfo> apps,
			String fallbackAppName, String fallbackPackageName) {
		super();
		this.activity=activity;
		this.channel=channel;
		this.score=score;
		candidateApps=apps;
		this.fallbackAppName=fallbackAppName;
		this.fallbackPackageName=fallbackPackageName;
	}

	/**
	 * Runs on the background thread and makes a blocking HTTP request; returns null when the reply
	 * cannot be parsed as JSON.
	 */
	private JSONObject buildScoreResult(){
		prefs = activity.getSharedPreferences(AppSettings.adviceDataKey, Context.MODE_PRIVATE);
		if(soundPool==null){//提示音只建一次，之后的加分任务共用
			soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);
			// soundId is 0 until load returns an id, and onPostExecute skips playback while it is
			// 0.
			soundId= soundPool.load(activity, R.raw.key_sound, 1);
		}
		Log.d(TAG,"-------AddWapsDileScoreTask------");
		installedApps = PackageUtils.collectNewApps(activity, candidateApps,
				fallbackAppName, fallbackPackageName);
		// Only the first three apps are sent; with five installed apps, items 0 to 2 are joined
		// and the rest are dropped.
		if(installedApps.size()>3){
			for(int i=0;i<3;i++){
				AppInfo info =installedApps.get(i);
				appNames+=info.getAppName()+" ";
				packageNames+=info.getPkgName()+" ";	
			}
		}else{
			for(int i=0;i<installedApps.size();i++){
				AppInfo info =installedApps.get(i);
				appNames+=info.getAppName()+" ";
				packageNames+=info.getPkgName()+" ";	
			}
		
		}
		Log.d(TAG,appNames);
		// Each list is capped at 200 characters, so a 230-character list is cut to 200, possibly
		// mid-name.
		if(appNames.length()>200){
			appNames=appNames.substring(0, 200);
		}
		if(packageNames.length()>200){
			packageNames=packageNames.substring(0, 200);
		}
		Log.d(TAG,packageNames);
		ZqdrApplication application=(ZqdrApplication) activity.getApplication();
		UserBean userBean=application.getUserBean();
		Map<String, String>params=new HashMap<String, String>();
		params.put("u",userBean.getUuid());
		params.put("imei", application.getUserBean().getImei());
		params.put("type", "0");
		params.put("score", score);
		params.put("packageName",packageNames );
		params.put("appName", appNames);
		params.put("channel", channel);
		// The reply text is parsed below; its shape decides which branch onPostExecute takes.
		String result = HttpUtil.request(ApiUrls.getUserEditUrl(activity), params);
		Logger.log("test", "score->"+score+"packageName----->"+packageNames+"channel---->"+channel);
		Logger.log("test", "doingbackground result----->"+result.toString());
		JSONObject jsonObject=null;
		try {
			// On JSONException jsonObject stays null, which onPostExecute handles like a failed
			// request and stores the values.
			jsonObject=new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return buildScoreResult();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		JSONObject jsonObject=(JSONObject)result;
		super.onPostExecute(jsonObject);
		Logger.log("test","add money onPostExecute!!!");
		if(jsonObject!=null){
			Logger.log("test","add money result not null!!!");
			String flag="abc";
			try{
				// optString gives "" when "flag" is absent, so the default assigned above is
				// replaced either way.
				flag=jsonObject.optString("flag");
			}catch (Exception e){
				Logger.log("test","opt flag----->exception");
			}
			
			Logger.log("test","opt flag----->"+flag);
		
			// Any flag other than "true" reaches getString("flag"); that throws JSONException when
			// the key is missing, so the catch stores the values just as the "false" branch does,
			// while any other value stores nothing.
			try {
				if(flag.equals("true")) {
					// Both totals are passed as strings, with the last two arguments empty.
					String totalScore=jsonObject.optString("totalScore");//查询接口返回的总积分
					String todayScore=jsonObject.optString("todayScore");//查询接口返回的今日积分					
					PersonalInfoUpdater.updatePersonalInfo(activity, totalScore, todayScore, "", "");
			
						Logger.log("test",appNames+"应用安装成功,获得"+score);	
						Toast.makeText(activity, appNames+"应用安装成功,获得"+score+AppSettings.currencyName, Toast.LENGTH_SHORT).show();
						if(soundPool!=null&&soundId != 0){
							// The switch defaults to 1, so sound plays when the key was never
							// written.
							boolean soundOn = prefs.getInt(AppSettings.appSoundSwitchKey, 1) == 1;
							if(soundOn){
								soundPool.play(soundId, 1, 1, 0, 0, 1);
							}else{
								Toast.makeText(activity, "音效已关闭", Toast.LENGTH_LONG).show();
								Logger.log("test","音效已关闭");
							}
						}else{
							Logger.log("test","music is null!!");	
						}	
					// Clearing the four keys after success leaves no pending award in preferences.
					PrefUtil.putString(activity, "instro_PackageName", null);
					PrefUtil.putString(activity, "instro_AppName", null);
					PrefUtil.putString(activity, "instro_Score", null);
					PrefUtil.putString(activity, "instro_Channel", null);
			
				}else if(jsonObject.getString("flag").equals("false")){
					Logger.log("test","flag is false");
					// Writing the four keys keeps this award's package, names, score and channel
					// in preferences.
					PrefUtil.putString(activity, "instro_PackageName", packageNames);
					PrefUtil.putString(activity, "instro_AppName", appNames);
					PrefUtil.putString(activity, "instro_Score", score);
					PrefUtil.putString(activity, "instro_Channel", channel);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.log("test","add money is Exception!!");
				PrefUtil.putString(activity, "instro_PackageName", packageNames);
				PrefUtil.putString(activity, "instro_AppName", appNames);
				PrefUtil.putString(activity, "instro_Score", score);
				PrefUtil.putString(activity, "instro_Channel", channel);
			}
		}else{//提交到服务器上数据，服务器处理异常
			// Reached when buildScoreResult returned null, so the same four values are stored.
			Logger.log("test","add money result is null!!");	
			PrefUtil.putString(activity, "instro_PackageName", packageNames);
			PrefUtil.putString(activity, "instro_AppName", appNames);
			PrefUtil.putString(activity, "instro_Score", score);
			PrefUtil.putString(activity, "instro_Channel", channel);
		}

	}

}
