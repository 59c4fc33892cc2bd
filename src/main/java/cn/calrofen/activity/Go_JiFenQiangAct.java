/*
 * Activity screen that explains one offer-wall earning area, chosen by a type string, and moves
 * the points a user earned in that area's SDK into the app's own score. onCreate takes the type
 * from a TaskInfo extra or from plain extras, fills the intro texts and banner, and initialises
 * the matching SDK. It also resubmits a pending score left in preferences through AddScoreTask.
 * Each onResume at least 30 seconds after the previous query asks the SDK for its balance. The
 * balance callbacks spend the whole balance on the SDK side and credit the same amount through
 * AddScoreTask, or through the beiduo and datouniao listener classes, using preference keys to
 * carry the amount between the query and the spend confirmation.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.AppInfo;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.task.AddScoreTask;
import cn.calrofen.activity.tool.PackageUtils;
import cn.calrofen.activity.tool.PointsFormatter;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.Logger;

import com.bb.dd.BeiduoPlatform;
import com.bb.dd.listener.IGetListener;
import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.GetAmountNotifier;
import com.juyuan.zlq.o.UpdatePointsNotifier;
import com.juyuanbcs.DevInit;
import com.juyuanbcs.GetTotalMoneyListener;
import com.juyuanbcs.SetTotalMoneyListener;
import com.juyuanbcs.SpendMoneyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of four SDK packages, so this activity itself receives their
 * balance, set and spend results.
 */
public class Go_JiFenQiangAct extends BaseActivity implements IGetListener,GetAmountNotifier,UpdatePointsNotifier,GetTotalMoneyListener,SetTotalMoneyListener,SpendMoneyListener{

	public static final String TAG = Go_JiFenQiangAct.class.getSimpleName();
	private ZqdrApplication app;
	List<AppInfo> appList;
	private TaskInfo taskInfo;
	/**
	 * Only used in onCreate, to size the banner layout to the full screen width.
	 */
	private int screenWidth,screenHeight;
	private LinearLayout imageLayout;
	private TextView introText2;
	private TextView introText;
	private Button showButton;
	/**
	 * Selects the SDK, texts and balance query; it is set in onCreate and may be set again from
	 * the intent in onResume.
	 */
	String type;
	
	/**
	 * The intro and note pairs for waps, dianle, share, mali, beiduo and datouniao fill introText
	 * and introText2 when onCreate meets that type.
	 */
	private String dianleIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String dianleNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String wapsIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String wapsNote = "注：此赚钱区每天最多可下载体验10个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String maliIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String maliNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天还可以在签到任务中获得额外奖励！";
	
	private String guomengIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String guomengNote = "注：此赚钱区每天最多可下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String beiduoIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String beiduoNote = "注：此赚钱区每天最多可下载体验10个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String youmiIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String youmiNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天还可以在签到任务中获得额外奖励！";
	
	private String winadsIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String winadsNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String shareIntro = "点击文章列表，将内容分享到微信、朋友圈等平台，好友点击后即可获得对应的现金奖励！";
	private String shareNote = "注：此赚钱区每天最多可分享5篇文章，如果好友点击后金额不增加，请重新点击阅读。越多好友点击，奖励越多哦！";
	
	private String diancaiIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String diancaiNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String datouniaoIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String datouniaoNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	private String zhongyiIntro = "点击应用列表，安装体验里面的应用或游戏1分钟，返回赚钱达人之后，可以获得对应的现金奖励！";
	private String zhongyiNote = "注：此赚钱区每天最多可已下载体验5个应用，如果完成后金额不增加，请重新安装体验。安装后不要删除，第2天在应用里点击签到还可以获得额外奖励！";
	
	public void go_Back(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"--------------onCreate--------------");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_instro);
		app = (ZqdrApplication) getApplication();
		// The installed-app list is built once and cached on the application object, so later
		// screens reuse it instead of scanning packages again.
		if(app.getAppInfos()==null){
			app.setAppInfos(PackageUtils.getUserAppList(Go_JiFenQiangAct.this));
		}
		appList = app.getAppInfos();
		
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        String title ;
        // Two launch forms are accepted: a TaskInfo extra supplies the type from getTitle and the
        // title from getName, otherwise the "type" and "numstr" string extras are used.
        if(getIntent().getSerializableExtra("taskInfo")==null){
			type = getIntent().getStringExtra("type");
			title = getIntent().getStringExtra("numstr");
		}else{
			taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
			type = taskInfo.getTitle();
			title = taskInfo.getName();
		}
        
        TextView titleView = (TextView) findViewById(R.id.activity_instro_Title);
        titleView.setText(title+"说明");
        introText = (TextView)findViewById(R.id.activity_instro_text);
        introText2 = (TextView)findViewById(R.id.activity_instro_text2);
        imageLayout = (LinearLayout)findViewById(R.id.activity_instro_image);
        showButton = (Button)findViewById(R.id.activity_instro_show);
        // The banner takes 23 percent of the screen height with integer division, e.g. a
        // 1920-pixel-high screen gives 1920*23/100 = 441 pixels.
        LayoutParams params = new LayoutParams(screenWidth,screenHeight*23/100);
        imageLayout.setLayoutParams(params);
        if(type.equals("waps")){
        	com.juyuan.zlq.o.AppConnect.getInstance("YOUR_WAPS_APP_ID", "我的市场", this);
        	introText.setText(wapsIntro);
        	introText2.setText(wapsNote);
        	imageLayout.setBackgroundResource(R.drawable.banner);
		}else if(type.equals("dianle")){
			DevInit.initGoogleContext(this, "YOUR_DIANLE_APP_ID");  
			introText.setText(dianleIntro);
		    introText2.setText(dianleNote);
		    imageLayout.setBackgroundResource(R.drawable.banner);
		}else if(type.equals("share")){
			// The share area uses the same AppConnect singleton as waps, then also registers an
			// extra app id for sharing through setWeixinAppId.
			com.juyuan.zlq.o.AppConnect.getInstance("YOUR_WAPS_APP_ID", "我的市场", this);
			com.juyuan.zlq.o.AppConnect.getInstance(this).setWeixinAppId("YOUR_WEIXIN_APP_ID", this);
			introText.setText(shareIntro);
	        introText2.setText(shareNote);
	        imageLayout.setBackgroundResource(R.drawable.banner);
		}else if(type.equals("mali")){
			introText.setText(maliIntro);
		    introText2.setText(maliNote);
		    imageLayout.setBackgroundResource(R.drawable.banner);
			
		}else if(type.equals("diancai")){
		}else if(type.equals("beiduo")){
			BeiduoPlatform.setAppId(this, "YOUR_BEIDUO_APP_ID", "YOUR_BEIDUO_APP_SECRET");
			introText.setText(beiduoIntro);
		        introText2.setText(beiduoNote);
		        imageLayout.setBackgroundResource(R.drawable.banner);
		}else if(type.equals("guomeng")){
		}else if(type.equals("youmi")){
		}else if(type.equals("winads")){
		}else if(type.equals("datouniao")){
			AppConfig appConfig = new AppConfig();
	        appConfig.setAppID("YOUR_DATOUNIAO_APP_ID");
	        appConfig.setSecretKey("YOUR_DATOUNIAO_SECRET_KEY");
	        appConfig.setCtx(this);
			// Kept in a field so that onResume can query the balance and onDestroy can close the
			// connection; it stays null for every other type.
			datouniaoConnect = AppConnect.getInstance(appConfig);
			introText.setText(datouniaoIntro);
		        introText2.setText(datouniaoNote);
		        imageLayout.setBackgroundResource(R.drawable.banner);
		}else if(type.equals("zhongyi")){
		}
        
    showButton.setOnClickListener(new JiFenQiangClickListener(this));
    
    // Resubmit coins left over from an earlier unfinished submission
    String package_name = PrefUtil.getString(Go_JiFenQiangAct.this,"instro_PackageName",null);
    String app_name = PrefUtil.getString(Go_JiFenQiangAct.this,"instro_AppName",null);
    String score = PrefUtil.getString(Go_JiFenQiangAct.this,"instro_Score",null);
    String channel = PrefUtil.getString(Go_JiFenQiangAct.this,"instro_Channel",null);
    // A resubmit happens only when all four preference values are present; if any one is missing,
    // nothing is sent and only a log line is written.
    if(package_name!=null&&app_name!=null&&score!=null&&channel!=null){
    	List<AppInfo> list = new ArrayList<AppInfo>();
    	AppInfo appInfo = new AppInfo();
    	appInfo.setAppName(app_name);
    	appInfo.setPkgName(package_name);
    	list.add(appInfo);
		new AddScoreTask(Go_JiFenQiangAct.this, score, channel , appList, app_name,package_name).execute();
		Logger.log("test", "积分墙中有未提交的金币，数量为-----》"+score);
	}else{
		Logger.log("test", "积分墙中没有未提交的金币");
	}
    
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the SDK connections that onCreate opened for the waps and datouniao types.
		if(type.equals("waps")){
			com.juyuan.zlq.o.AppConnect.getInstance(this).close();
		}
		if(datouniaoConnect != null)
		{
			datouniaoConnect.close();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
				return super.onKeyDown(keyCode, event);
		
	}

	@Override
	public void getFailed(int code) {
		
	}
	
	/**
	 * Called with the beiduo balance after BeiduoPlatform.getMoney in onResume. A positive balance
	 * is deducted in full, and BeiduoReduceListener receives the same amount; zero or a negative
	 * value is ignored.
	 */
	@Override
	public void getSuccess(int num, String currencyName) {
		Log.d("贝多","--------贝多查询--------");
		if(num>0){
			BeiduoPlatform.reduceMoney(num,
					new BeiduoReduceListener(Go_JiFenQiangAct.this,num));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.log("test", "-------onResume-------");
		// Times are read in the GMT+8 zone; hour and minute come from this sample, while second
		// comes from a second sample taken just after.
		Time time = new Time("GMT+8");
		time.setToNow();
		int hour = time.hour;
		int minute = time.minute;
		Time time2 = new Time("GMT+8");
		time2.setToNow();
		int second = time2.second;
		// The last query time is stored as three ints defaulting to 0, so the first run is
		// compared with midnight. Example: a last query at 10:00:00 is 36000 seconds and a resume
		// at 10:00:20 is 36020, a difference of 20, so no query is made.
		int hisHour = PrefUtil.getInt(Go_JiFenQiangAct.this, "hisHour", 0);
		int hisMinute = PrefUtil.getInt(Go_JiFenQiangAct.this, "hisMinute", 0);
		int hisSecond = PrefUtil.getInt(Go_JiFenQiangAct.this, "hisSecond", 0);
		// Query the points again only if at least 30 seconds passed since the last query
		if(Math.abs(hour*3600+minute*60+second-(hisHour*3600+hisMinute*60+hisSecond))>=30){
		// Re-read from the intent's "type" extra when no TaskInfo extra set it in onCreate.
		if(taskInfo==null){
			type = getIntent().getStringExtra("type");
		}
		Log.d("getSocre","-------------getScore---------"+type);
		// Each branch only starts an asynchronous balance query; the result arrives in this
		// class's matching callback.
		if(type.equals("waps")){
			com.juyuan.zlq.o.AppConnect.getInstance(this).getPoints(this);
		}else if(type.equals("dianle")){
			DevInit.getTotalMoney(this, this);
		}else if(type.equals("share")){
			com.juyuan.zlq.o.AppConnect.getInstance(this).getPoints(this);
		}else if(type.equals("diancai")){
		}else if(type.equals("beiduo")){
			BeiduoPlatform.getMoney(this);
		}else if(type.equals("guomeng")){
		}else if(type.equals("youmi")){
		}else if(type.equals("winads")){
		}else if(type.equals("datouniao")){
			// Depends on datouniaoConnect having been created in onCreate for the same type.
			datouniaoConnect.GetAmount(this);
		}else if(type.equals("zhongyi")){
		}
		Logger.log("test", "重新回到该界面时间差大于30秒--");
		// The timestamp is saved only when a query was made, so resumes within 30 seconds are
		// measured from the last query, not from the last resume.
		PrefUtil.putInt(Go_JiFenQiangAct.this, "hisHour", hour);
		PrefUtil.putInt(Go_JiFenQiangAct.this, "hisMinute", minute);
		PrefUtil.putInt(Go_JiFenQiangAct.this, "hisSecond", second);
		}
		Logger.log("time", "minute:"+minute+"  hisMinute:"+hisMinute);
		Logger.log("time", "second:"+second+"  hisSecond:"+hisSecond);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Logger.log("test", "----waps---pointTotal------"+pointTotal);
		// Read before the put below, so the condition on pointTotal==0 sees the amount saved by an
		// earlier callback.
		int getPoint = PrefUtil.getInt(Go_JiFenQiangAct.this, "get_point", 0);
		if(pointTotal>0){
			PrefUtil.putInt(Go_JiFenQiangAct.this, "get_point", pointTotal);
			com.juyuan.zlq.o.AppConnect.getInstance(Go_JiFenQiangAct.this).spendPoints(pointTotal,Go_JiFenQiangAct.this);
			Logger.log("test", "pointTotal > 0,spend Now!");
		}else{
			Logger.log("test", "waps have no point!");
		}
		if(pointTotal==0&&getPoint!=0){
			Logger.log("test", "waps point spent over,begin add score---->get_point--->"+getPoint);
			PrefUtil.putInt(Go_JiFenQiangAct.this, "get_point", 0);
			// Credited with channel "1" and the fixed name "精选" and package string, with the
			// amount turned into text by PointsFormatter.
			new AddScoreTask(this, PointsFormatter.format(getPoint), "1", appList, "精选", "b.a.d.zlq").execute();
		}else{
			Logger.log("test", "there have no point to add!");
		}
	}
	
	@Override
	public void getUpdatePointsFailed(String error) {
	}

	@Override
	public void getTotalMoneyFailed(String error) {
		
	}

	@Override
	public void getTotalMoneySuccessed(String currencyName, long pointTotal) {
		Log.d(TAG,"----dile---pointTotal------"+pointTotal);
		if(pointTotal<0){
			DevInit.setTotalMoney(Go_JiFenQiangAct.this, 0, this);
		}
		if(pointTotal>0){
			DevInit.spendMoney(this, (int)pointTotal, this);
			PrefUtil.putInt(Go_JiFenQiangAct.this, "get_point_dile", (int)pointTotal);
		}
	}

	@Override
	public void setTotalMoneyFailed(String error) {
		
	}

	@Override
	public void setTotalMoneySuccessed(String currencyName, long total) {
		
	}
	@Override
	public void spendMoneyFailed(String error) {
		
	}

	@Override
	public void spendMoneySuccess(long balance) {
		int getPoint = PrefUtil.getInt(Go_JiFenQiangAct.this, "get_point_dile", 0);
		if(getPoint>0){
			// The saved amount is cleared before the task starts, so a repeated success callback
			// finds 0 and does not credit the same points twice.
			PrefUtil.putInt(Go_JiFenQiangAct.this, "get_point_dile", 0);
			// Credited with channel "2" and the fixed name "优质" and package string.
			new AddScoreTask(this, PointsFormatter.format((long) getPoint), "2", appList, "优质", "com.juyuanbcs.zlq").execute();
		}
	}

	AppConnect datouniaoConnect;
	@Override
	public void GetAmountResponse(String currencyName, float pointTotal) {
		if(pointTotal>0){
			Log.d("大头鸟余额","--------大头鸟余额查询----"+pointTotal+"-------");
			datouniaoConnect.SpendAmount(pointTotal, new DatouniaoSpendNotifier(this, pointTotal));
		}
	}
	@Override
	public void GetAmountResponseFailed(String error) {
	}

}
