/*
 * Hosts the four bottom tabs and runs startup work on launch. onCreate registers the platform SDKs
 * and picks one startup dialog or a version check from the application's MakeMoneyInfo and flags.
 * It then binds the tab views and chooses the first tab from the isOpen value. selectTab resets
 * every tab to its unselected look and hides each fragment already created. It then highlights the
 * chosen tab and either adds its fragment the first time or shows it again later, all in one
 * transaction. onCreate also submits coins left pending in preferences through an AddScoreTask.
 * onResume calls a static listener and reselects the tab when the application's R flag is set.
 */
package cn.calrofen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.AppInfo;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.fragment.DiscoverFragment;
import cn.calrofen.activity.fragment.MakeMoneyFragment;
import cn.calrofen.activity.fragment.MyselfFragment;
import cn.calrofen.activity.fragment.SaveMoneyFragment;
import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.task.AddScoreTask;
import cn.calrofen.activity.tool.PackageUtils;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.dialog.InviteCodeDialog;
import cn.calrofen.dialog.OldUserWelcomeDialog;

import com.bb.dd.BeiduoPlatform;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	MakeMoneyFragment makeMoneyFragment;
	SaveMoneyFragment saveMoneyFragment;
	DiscoverFragment discoverFragment;
	MyselfFragment myselfFragment;
	private LinearLayout makeMoneyLayout;
	private LinearLayout saveMoneyLayout;
	private LinearLayout discoverLayout;
	private LinearLayout myselfLayout;
	FragmentManager fragmentManager;

	TextView makeMoneyText;
	TextView saveMoneyText;
	TextView discoverText;
	TextView myselfText;
	ImageView makeMoneyIcon;
	ImageView saveMoneyIcon;
	ImageView discoverIcon;
	ImageView myselfIcon;

	@Override
	public void onClick(View v) {
		// Maps each bottom bar layout to its tab index; any other id does nothing.
		switch (v.getId()) {
		case R.id.ll_homebottom_makemoney:
			selectTab(0);
			break;
		case R.id.ll_homebottom_savemoney:
			selectTab(1);
			break;
		case R.id.ll_homebottom_discover:
			selectTab(2);
			break;
		case R.id.ll_homebottom_myself:
			selectTab(3);
			break;
		default:
			break;
		}

	}

	/**
	 * Fragments are created lazily and then kept, so switching tabs hides and shows them rather
	 * than replacing them. An index outside 0 to 3 leaves every tab unselected and every fragment
	 * hidden. Example: selectTab(2) on first use hides makeMoneyFragment if present, adds a new
	 * DiscoverFragment to the content frame and colors the discover text red.
	 */
	private void selectTab(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		makeMoneyText.setTextColor(Color.parseColor("#99000000"));
		saveMoneyText.setTextColor(Color.parseColor("#99000000"));
		discoverText.setTextColor(Color.parseColor("#99000000"));
		myselfText.setTextColor(Color.parseColor("#99000000"));

		makeMoneyIcon.setImageResource(R.drawable.lan_zhuanqian);
		discoverIcon.setImageResource(R.drawable.lan_discover);
		saveMoneyIcon.setImageResource(R.drawable.save);
		myselfIcon.setImageResource(R.drawable.me);

		// Only fragments already created can be hidden; a tab never selected still has a null
		// fragment.
		if (makeMoneyFragment != null)
			transaction.hide(makeMoneyFragment);
		if (saveMoneyFragment != null)
			transaction.hide(saveMoneyFragment);
		if (discoverFragment != null)
			transaction.hide(discoverFragment);
		if (myselfFragment != null)
			transaction.hide(myselfFragment);

		switch (index) {
		case 0:
			makeMoneyText.setTextColor(Color.parseColor("#FF3939"));
			makeMoneyIcon.setImageResource(R.drawable.lan_zhuanqian_s);
			if (makeMoneyFragment == null) {
				makeMoneyFragment = new MakeMoneyFragment();
				transaction.add(R.id.fl_main_content, makeMoneyFragment);
			} else {
				transaction.show(makeMoneyFragment);
			}

			break;
		case 1:
			saveMoneyText.setTextColor(Color.parseColor("#FF3939"));
			saveMoneyIcon.setImageResource(R.drawable.save_s);
			if (saveMoneyFragment == null) {
				saveMoneyFragment = new SaveMoneyFragment();
				transaction.add(R.id.fl_main_content, saveMoneyFragment);
			} else {
				transaction.show(saveMoneyFragment);
			}
			break;
		case 2:
			discoverText.setTextColor(Color.parseColor("#FF3939"));
			discoverIcon.setImageResource(R.drawable.lan_discover_s);
			if (discoverFragment == null) {
				discoverFragment = new DiscoverFragment();
				transaction.add(R.id.fl_main_content, discoverFragment);
			} else {
				transaction.show(discoverFragment);
			}
			break;
		case 3:
			myselfText.setTextColor(Color.parseColor("#FF3939"));
			myselfIcon.setImageResource(R.drawable.me_s);
			if (myselfFragment == null) {
				myselfFragment = new MyselfFragment();
				transaction.add(R.id.fl_main_content, myselfFragment);
			} else
				transaction.show(myselfFragment);
			break;
		default:
			break;
		}
		// None of the hide, add or show steps above reach the fragments until this commit.
		transaction.commit();
	}

	/**
	 * Static, so it outlives any one MainActivity and is shared by all of them; once set, onResume
	 * calls it on every resume.
	 */
	public static OnDoneListener doneListener;

	public static void setDoneListener(OnDoneListener listener) {
		doneListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册应用
		BeiduoPlatform.setAppId(this, "YOUR_BEIDUO_APP_ID", "YOUR_BEIDUO_APP_SECRET");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		ZqdrApplication app = (ZqdrApplication) getApplication();
		// 用来判断makeMoneyLayout的显示
		makeMoneyInfo = app.getMakeMoneyInfo();
		// Exactly one of three paths runs: the invite code dialog for a new user, the welcome
		// dialog when the application's Q flag is set, otherwise a version check.
		if (makeMoneyInfo.getIsNewUser().equals("true")) {
			new InviteCodeDialog(this).show();
		} else {
			if (app.isFlagQ()) {
				new OldUserWelcomeDialog(this).show();
			}else{
				new VersionCheckTask(this).execute();
			}
		}

		makeMoneyLayout = (LinearLayout) findViewById(R.id.ll_homebottom_makemoney);
		saveMoneyLayout = (LinearLayout) findViewById(R.id.ll_homebottom_savemoney);
		discoverLayout = (LinearLayout) findViewById(R.id.ll_homebottom_discover);
		myselfLayout = (LinearLayout) findViewById(R.id.ll_homebottom_myself);

		makeMoneyLayout.setOnClickListener(this);
		saveMoneyLayout.setOnClickListener(this);
		discoverLayout.setOnClickListener(this);
		myselfLayout.setOnClickListener(this);

		makeMoneyText = (TextView) findViewById(R.id.tv_homebottom_makemoney);
		saveMoneyText = (TextView) findViewById(R.id.tv_homebottom_savemoney);
		discoverText = (TextView) findViewById(R.id.tv_homebottom_discover);
		myselfText = (TextView) findViewById(R.id.tv_homebottom_myself);

		makeMoneyIcon = (ImageView) findViewById(R.id.iv_homebottom_makemoney);
		saveMoneyIcon = (ImageView) findViewById(R.id.iv_homebottom_savemoney);
		discoverIcon = (ImageView) findViewById(R.id.iv_homebottom_discover);
		myselfIcon = (ImageView) findViewById(R.id.iv_homebottom_myself);

		Logger.log("test", "isOpen---->" + makeMoneyInfo.getIsOpen());

		// When isOpen is anything other than "1", the make-money tab is hidden and the second tab
		// is selected instead.
		if (makeMoneyInfo.getIsOpen().equals("1")) {
			makeMoneyLayout.setVisibility(View.VISIBLE);
			selectTab(0);
		} else {
			makeMoneyLayout.setVisibility(View.GONE);
			selectTab(1);
		}

		ZqdrApplication application = (ZqdrApplication) getApplication();
		// The installed app list is computed once and cached on the application, so later launches
		// reuse it.
		if (application.getAppInfos() == null) {
			application.setAppInfos(PackageUtils
					.getUserAppList(this));
		}

		List<AppInfo> sourceAppList = application.getAppInfos();
		String pkgName = PrefUtil.getString(
				getBaseContext(), "instro_PackageName", null);
		
		String appName = PrefUtil.getString(
				getBaseContext(), "instro_AppName", null);
		
		final String score = PrefUtil.getString(getBaseContext(),
				"instro_Score", null);
		
		String channel = PrefUtil.getString(
				getBaseContext(), "instro_Channel", null);

		// A pending award is submitted only when all four stored values are present; if any one is
		// missing, nothing is sent.
		if(pkgName!=null && appName!=null && score!=null && channel!=null){
			List<AppInfo> appList = new ArrayList<AppInfo>();
			AppInfo appInfo = new AppInfo();
			appInfo.setAppName(appName);
			appInfo.setPkgName(pkgName);
			appList.add(appInfo);
			
			AddScoreTask addScoreTask = new AddScoreTask(this,
					score, channel, sourceAppList, appName, pkgName);
			
			addScoreTask.execute();
			
			Logger.log("test","积分墙中有未提交的金币，数量为-----》"+score);
		}else{
			Logger.log("test","积分墙中没有未提交的金币");
		}
	}

	boolean firstBackPress = true;
	private MakeMoneyInfo makeMoneyInfo;
	private Tencent mTencent;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (firstBackPress) {
				// The timer task gets this activity and the timer, and fires after 1000 ms.
				Timer timer = new Timer();
				timer.schedule(new TimerCompleteTask(MainActivity.this, timer),
						1000);
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				firstBackPress = false;
			} else {
				// A press while firstBackPress is false closes the activity.
				this.finish();
			}
		}

		// Every key, back or not, returns false without calling the superclass handler.
		return false;

	}

	@Override
	protected void onResume() {
		ZqdrApplication application = (ZqdrApplication) getApplication();
		if (doneListener != null) {
			doneListener.onDone();
		}
		// The R flag is cleared before the tab is reset, so one setting of the flag causes one
		// reselection, using the same visibility rule as onCreate.
		if (application.isFlagR()) {
			application.setFlagR(false);
			if (makeMoneyInfo.getIsOpen().equals("1")) {
				makeMoneyLayout.setVisibility(View.VISIBLE);
				selectTab(0);
			} else {
				makeMoneyLayout.setVisibility(View.GONE);
				selectTab(1);
			}
		}
		super.onResume();
	}
}
