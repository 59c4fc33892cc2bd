/*
 * Drives a gift-bag screen with two prerequisites, binding a phone number and completing one
 * experience task, plus a claim button. onCreate wires the views and starts GiftBagRefreshTask on
 * a background thread. onResume fetches getNewPackageTasks.do for the current user through Volley
 * while a WaitDialog is shown, and the reply goes to GiftBagResponseListener or
 * GiftBagErrorListener. The static helpers let those classes, which receive this activity, pick
 * the experience task and set its flags; findExperienceTask reads packageManager, which onCreate
 * assigns.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.PackageUpdater;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.Iterator;

/**
 * @ClassName: GiftBagAct.java
 * @Description: 礼包页面
 */
public class GiftBagAct extends BaseActivity implements OnClickListener
{
	/**
	 * Built when the activity object is constructed, so it binds to the looper of the constructing
	 * thread, which is the main thread for activities the system starts.
	 */
	Handler handler = new GiftBagHandler(this);

	LinearLayout phoneNumLayout;
	LinearLayout taskLayout;

	Button getGiftButton;
	MakeMoneyInfo makeMoneyInfo;
	TextView phoneDecView;
	TextView taskDecView;
	TextView descView;

	ImageView phoneArrowView;
	ImageView taskArrowView;

	TaskInfo task;

	boolean claimed = false;
	boolean phoneBound;
	boolean taskDone;

	String bonus = "50";

	/**
	 * Both start true, and within this class they are only ever set to true again, by enablePhone
	 * and enableTask.
	 */
	boolean phoneEnabled = true;
	boolean taskEnabled = true;

	boolean phoneFlag = false;
	boolean taskFlag = false;

	PackageManager packageManager;
	/**
	 * Set by findExperienceTask as soon as the package of any type "0" task it examines turns out
	 * to be installed; nothing here resets it.
	 */
	boolean hasInstalledApp = false;

	/**
	 * 在任务列表中选出第一个尚未安装应用的体验任务
	 */
	static void findExperienceTask(GiftBagAct act)
	{
		act.makeMoneyInfo = ((ZqdrApplication) act.getApplication()).getMakeMoneyInfo();
		for (int i = 0; i < act.makeMoneyInfo.getTaskList().size(); i++)
		{
			TaskInfo info = (TaskInfo) act.makeMoneyInfo.getTaskList().get(i);
			if (act.task == null && info.getType().equals("0"))
			{
				PackageManager manager = act.packageManager;
				String apkPackageName = info.getApkPackageName();
				// GET_UNINSTALLED_PACKAGES also lists apps that were uninstalled but kept their
				// data, so such an app counts as installed here.
				Iterator<PackageInfo> iterator = manager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES).iterator();
				boolean installed;
				while (true)
				{
					if (!iterator.hasNext())
					{
						Log.i("test", "未安装该应用，可以安装");
						installed = false;
						break;
					}
					// apkPackageName must be non-null, because equals is called on it for every
					// installed package.
					if (apkPackageName.equals(iterator.next().packageName))
					{
						act.hasInstalledApp = true;
						installed = act.hasInstalledApp;
						break;
					}
				}
				if (!installed)
				{
					act.task = info;
				}
			}
			info.getType().equals("3");
			// Stops scanning as soon as a task has been chosen, so later tasks are never checked
			// against the installed list.
			if (act.task != null)
			{
				break;
			}
		}
	}

	static void setPhoneFlag(GiftBagAct act)
	{
		act.phoneFlag = true;
	}

	static void enablePhone(GiftBagAct act)
	{
		act.phoneEnabled = true;
	}

	static void enableTask(GiftBagAct act)
	{
		act.taskEnabled = true;
	}

	static void setTaskFlag(GiftBagAct act)
	{
		act.taskFlag = true;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{
		case R.id.ll_gift_phonenum:// 绑定手机号
		{
			intent = new Intent(this, Bind_on_AccountAct.class);
			startActivity(intent);
			break;
		}
		case R.id.ll_gift_tiyanrenwu: // 体验任务
		{
			// task is null when findExperienceTask has not run or found no type "0" task with an
			// uninstalled app.
			if (task == null)
			{
				ToastUtils.showToast(this, "任务已被做光，请稍后再来哦~");
				return;
			}
			intent = new Intent(this, AdvertisementDetailAct.class);
			intent.putExtra("taskInfo", task);
			// makeMoneyInfo is non-null here, because task is only ever set inside
			// findExperienceTask after makeMoneyInfo has been assigned.
			intent.putExtra("baseUrl", makeMoneyInfo.getBaseUrl());
			startActivity(intent);
			break;
		}
		case R.id.btn_gift_lingqu: // 领取
		{
			// The claim goes through PackageUpdater, and the listener it is given holds this
			// activity.
			PackageUpdater.requestNewPackage(this, new GiftBagReceiveListener(this));
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftbag);

		// findExperienceTask reads this field, so it must be assigned before that helper runs.
		packageManager = getPackageManager();

		getGiftButton = (Button) findViewById(R.id.btn_gift_lingqu);
		getGiftButton.setOnClickListener(this);

		phoneNumLayout = (LinearLayout) findViewById(R.id.ll_gift_phonenum);
		taskLayout = (LinearLayout) findViewById(R.id.ll_gift_tiyanrenwu);

		phoneNumLayout.setOnClickListener(this);
		taskLayout.setOnClickListener(this);

		phoneDecView = (TextView) findViewById(R.id.tv_gift_phonenum_dec);
		taskDecView = (TextView) findViewById(R.id.tv_gift_tiyanrenwu_dec);

		phoneArrowView = (ImageView) findViewById(R.id.iv_gift_phonenum_jiantou);
		taskArrowView = (ImageView) findViewById(R.id.iv_gift_tiyanrenwu_jiantou);

		descView = (TextView) findViewById(R.id.tv_gift_dec);

		// The refresh task runs off the main thread and receives this activity.
		new Thread(new GiftBagRefreshTask(this)).start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume runs again each time the user returns, for example from Bind_on_AccountAct, so
		// the gift status is fetched again every time.
		ZqdrApplication application = (ZqdrApplication) getApplication();
		UserBean userBean = application.getUserBean();
		String url = UrlUtil2.buildUrl("http://www.calrofen.cn/", "/android/zqdr/getNewPackageTasks.do?imei=" + userBean.getImei() + "&u=" + userBean.getUuid());
		RequestQueue queue = ((ZqdrApplication) getApplicationContext()).getRequestQueue(this);

		// 异步请求显示对话框提示。
		WaitDialog dialog = new WaitDialog(this, null);
		dialog.show();

		boolean isNetAvailable = DeviceInfo.isNetworkAvailable(this);
		if (isNetAvailable)
		{
			Logger.log("URl", url);
			StringRequest requester = new StringRequest(Request.Method.GET, url, new GiftBagResponseListener(this, dialog), new GiftBagErrorListener(this, dialog));
			// With caching off, every resume goes to the network instead of reusing an earlier
			// reply.
			requester.setShouldCache(false);
			queue.add(requester);
		} else
		{
			ToastUtils.showToast(this, "请检查网络");
			dialog.cancel();
		}
	}
}
