/*
 * Lists sign tasks in rows, each with a numbered description and an action button whose label,
 * colours and visibility depend on the task's type. Only type "2" rows get a SignClickListener.
 * The inner InstallReceiver reacts to a package install. When the installed package matches its
 * task, it records the status and starts an AppInstallTask. It then stores the timed fields on the
 * adapter, starts CountDownService with the adapter's handler, registers a ClockReceiver for the
 * "timeend" local broadcast and launches the app.
 */
package cn.calrofen.activity.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.bean.SignBean;
import cn.calrofen.activity.apkad.AppInstallTask;
import cn.calrofen.activity.receiver.ClockReceiver;
import cn.calrofen.activity.tool.CountDownService;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.util.Logger;

import java.util.List;

public class SignListAdapter extends BaseAdapter {
	Context context;
	List<SignBean> signList;
	String packageName;
	ApkTaskBean apkTaskBean;
	String baseUrl;
	/**
	 * Reassigned on every getView call, so after binding it refers to the last row bound, not to
	 * any particular row.
	 */
	SignViewHolder holder;

	public SignListAdapter(Context context, List<SignBean> signList,
			String packageName, ApkTaskBean apkTaskBean, String baseUrl) {
		super();
		this.context = context;
		this.baseUrl = baseUrl;
		this.signList = signList;
		this.packageName = packageName;
		this.apkTaskBean = apkTaskBean;
	}

	/**
	 * Built once with the adapter. startTime hands it to CountDownService before the service
	 * starts.
	 */
	Handler mCodeHandler = new SignListHandler(SignListAdapter.this);

	public static final int RUN_TIME = 30000;
	/**
	 * timedType, timedSignType and timedPackageName are written by InstallReceiver just before it
	 * calls startTime.
	 */
	String timedType;
	int timedSignType;
	String timedPackageName;

	final void startTime() { // 开启倒计时
		// The handler is set on the service class before startService, so it is already in place
		// when the service is started.
		CountDownService.setHandler(mCodeHandler);
		Intent startCountDownService = new Intent(context,
				CountDownService.class);
		context.startService(startCountDownService);
	}

	// 接收应用安装完成广播
	public class InstallReceiver extends BroadcastReceiver {
		private ApkTaskBean apkTask; // 应用任务类，下载应用安装应用的包名用来判断是否是相同包名
		
		public InstallReceiver(ApkTaskBean apkTask) {
			super();
			this.apkTask = apkTask;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only package-added broadcasts are handled, and any other action is ignored.
			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				// The data string is a package URI of the form "package:" plus the name. Dropping
				// its first 8 characters, the length of "package:", leaves the installed package
				// name.
				Logger.log("test", "下载状态跟踪------->接受安装完成广播");
				// 获得安装的包名
				String packageName = intent.getDataString().substring(8);
				Log.d("packageName", "packageName:" + packageName);
				// 如果安装包名与接收包名相同
				if (this.apkTask.getApkPackageName().equals(packageName)) {
					Logger.log("test", "下载状态跟踪------->安装包名与接收包名相同");
					// 记录任务下载状态
					PrefUtil.putString(context, apkTask.getApkAdId() + "status", "2");
					ApkTaskBean apkTaskBean = this.apkTask;
					PackageManager packageManager = context.getPackageManager();
					PackageInfo packageInfo = ApkFileUtil.getPackageInfo(packageManager,
							this.apkTask);
					// When no package info is found, the install task, timer and app launch are
					// skipped, though the status "2" has already been recorded above.
					if (packageInfo != null) {
						// 执行安装任务
						AppInstallTask task = new AppInstallTask(context, "2",
								packageName, this.apkTask.getApkTitle(), "0");
						task.execute();
						
						// 记录下关键数据
						SignListAdapter.this.timedType = "install";
						SignListAdapter.this.timedPackageName = this.apkTask
								.getApkPackageName();
						SignListAdapter.this.timedSignType = 0;
						// 开始计时
						startTime();
						// 注册倒计时结束广播接收
						IntentFilter timeRuleEndFilter = new IntentFilter();// 时间规则结束广播
						// The filter matches only the "timeend" action, and only broadcasts sent
						// through LocalBroadcastManager.
						timeRuleEndFilter.addAction("timeend");
						LocalBroadcastManager.getInstance(context).registerReceiver(new ClockReceiver(),
								timeRuleEndFilter);
						// 请求自动打开应用
						Intent launchIntent = packageManager
								.getLaunchIntentForPackage(packageInfo.applicationInfo.packageName);
						context.startActivity(launchIntent);
						// The app is launched first and the toast follows it.
						Toast.makeText(context, "体验1分钟获得奖励", Toast.LENGTH_SHORT)
								.show();

						Logger.log("test", "下载状态跟踪------->安装完成，请求打开");
					}
				} else {
					// A different package only logs. No status is recorded and no timer starts.
					Logger.log("test", "下载状态跟踪------->安装包名与接收包名不相同");
				}
			}
		}

	}

	@Override
	public int getCount() {
		// One row per sign task, so the count follows the list as it stands when the view asks.
		return signList.size();
	}

	@Override
	public Object getItem(int position) {
		return signList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A new row inflates signcell and caches its views in a SignViewHolder set as the tag. A
		// recycled row reads that tag back.
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.signcell, null);
			holder = new SignViewHolder(SignListAdapter.this);
			holder.actionButton = (Button) v.findViewById(R.id.ad_dotask_btn);
			holder.descText = (TextView) v.findViewById(R.id.ad_desc_text);
			// Captured once per inflated row, before any type changes the button, so type "2" can
			// later put back the layout's own look.
			holder.buttonBackground = holder.actionButton.getBackground();
			holder.buttonTextColors = holder.actionButton.getTextColors();
			v.setTag(holder);
		} else {
			holder = (SignViewHolder) v.getTag();
		}

		// position + 1 is added as integers before the string is joined, so position 0 shows "1."
		// followed by the description.
		holder.descText.setText(position + 1 + "."
				+ signList.get(position).getDesc());

		String type = signList.get(position).getType();

		// Types "0" and "1" both grey the text, whiten the button and make it unclickable; they
		// differ only in the button label.
		if (type.equals("0")) {
			holder.descText.setTextColor(Color.parseColor("#55000000"));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setClickable(false);
			holder.actionButton.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.actionButton.setText("已完成");
			holder.actionButton.setTextColor(Color.parseColor("#55000000"));
		} else if (type.equals("1")) {
			holder.descText.setTextColor(Color.parseColor("#55000000"));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setClickable(false);
			holder.actionButton.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.actionButton.setTextColor(Color.parseColor("#55000000"));
			holder.actionButton.setText("已过期");

		} else if (type.equals("2")) {
			// Type "2" is the only one whose button gets a click listener, bound to this row's
			// position. Its label, background and text colour are the layout's again, in case the
			// row showed a type "0" or "1" before.
			holder.descText.setTextColor(Color.parseColor("#ff4e4e"));
			holder.descText.setTextSize(14);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("去完成");
			holder.actionButton.setBackgroundDrawable(holder.buttonBackground);
			holder.actionButton.setTextColor(holder.buttonTextColors);

			holder.actionButton.setOnClickListener(new SignClickListener(
					SignListAdapter.this, position));
		} else if (type.equals("3")) {
			holder.descText.setTextColor(Color.parseColor("#000000"));
			holder.actionButton.setVisibility(View.GONE);
		}
		// A type other than "0" to "3" leaves the row's views as the recycled row last had them.
		return v;
	}

}
