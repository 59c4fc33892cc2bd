/*
 * Shows the detail page of an app download task. The task arrives in the intent as a TaskInfo,
 * along with the server base URL used to resolve its icon and screenshot paths. onCreate fills the
 * title, size, download count, introduction, star image, icon and a horizontal screenshot strip.
 * It then shows a wait dialog and starts a background thread that loads the task's sign list. Both
 * download buttons go to the same handler, which reads the check type from the first sign entry
 * and passes apkTask and the base URL to MLAdDeal.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.adapter.ImageAdapter;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.bean.SignBean;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.apkad.MLAdDeal;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.NotificationHelper;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.widget.ChildListView;
import cn.calrofen.activity.widget.HorizontalListView;
import cn.calrofen.dialog.WaitDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class AdvertisementDetailAct extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	/**
	 * 文件大小
	 */
	private TextView sizeView;

	/**
	 * 下载次数
	 */
	private TextView countView;
	/**
	 * 等级图片
	 */
	private ImageView starView;
	/**
	 * 游戏图标
	 */
	private ImageView iconView;

	/**
	 * 名字
	 */
	private TextView nameView;

	/**
	 * 截图列表
	 */
	private HorizontalListView imageList;

	/**
	 * 下载
	 */
	private Button downloadButton;
	private Button bottomDownButton;

	/**
	 * 用户信息
	 */
	UserBean user;
	/**
	 * 服务器地址
	 */
	String baseUrl;
	/**
	 * 任务简单信息
	 */
	TaskInfo taskInfo;
	/**
	 * 签名信息
	 */
	List<SignBean> signs;
	/**
	 * 游戏简介
	 */
	private TextView introView;

	/**
	 * 签名列表
	 */
	ChildListView signList;

	/**
	 * app任务信息
	 */
	ApkTaskBean apkTask;

	/**
	 * Shown in onCreate just before the sign list load starts, even when no TaskInfo was passed.
	 */
	WaitDialog loadingDialog;

	Handler handler = new SignListHandler(this);

	/**
	 * Starts a new worker thread on each call, and does nothing when no TaskInfo came with the
	 * intent.
	 */
	private void loadSignList() {
		if (taskInfo != null) {
			new Thread(new SignInfoRunnable(this)).start();
		}
	}

	/**
	 * 构建apk任务
	 */
	public final void buildApkTask() {
		// Copies the intent's TaskInfo field by field into a fresh ApkTaskBean; without a TaskInfo
		// the earlier apkTask value, possibly null, is kept.
		if (taskInfo != null) {
			apkTask = new ApkTaskBean();
			apkTask.setApkAdId(taskInfo.getApkAdId());
			apkTask.setApkFileSize(taskInfo.getApkFileSize());
			apkTask.setApkFileUrl(taskInfo.getApkFileUrl());
			apkTask.setApkIconFileUrl(taskInfo.getApkIconFileUrl());
			apkTask.setApkImageFileUrls(taskInfo.getApkImageFileUrls());
			apkTask.setApkInstallNumber(taskInfo.getApkInstallNumber());
			apkTask.setApkInstroduce(taskInfo.getApkIntroduce());
			apkTask.setApkPackageName(taskInfo.getApkPackageName());
			apkTask.setApkPlayNumber(taskInfo.getApkPlayNumber());
			apkTask.setApkScoreCheck1(taskInfo.getCheckScore1());
			apkTask.setApkScoreCheck2(taskInfo.getCheckScore2());
			apkTask.setApkScoreCheck3(taskInfo.getCheckScore3());
			apkTask.setApkScoreCheck4(taskInfo.getCheckScore4());
			apkTask.setApkScoreCheck5(taskInfo.getCheckScore5());
			apkTask.setApkScoreCheck6(taskInfo.getCheckScore6());
			apkTask.setApkScoreCheck7(taskInfo.getCheckScore7());
			apkTask.setAllowCheckNum(taskInfo.getAllowCheckNum());
			apkTask.setApkScoreInstall(taskInfo.getApkScoreInstall());
			apkTask.setApkTitle(taskInfo.getTitle());
			apkTask.setApkVersion(taskInfo.getApkVersion());
		}
	}

	@Override
	public void onClick(View v) {
		NotificationHelper noticeHelper = new NotificationHelper(this);
		// Runs before the view id is checked, so signs must already hold at least one entry whose
		// check type parses as an int, whatever view was clicked.
		int checkType = Integer.parseInt(signs.get(0).getCheckType());
		switch (v.getId()) {
		// Both download buttons build the same MLAdDeal from the current apkTask and check type,
		// so they behave identically.
		case R.id.bt_youxijiemian_downloadGame:
			new MLAdDeal(this, baseUrl, noticeHelper,
					apkTask, checkType).onAdClick();
			break;
		case R.id.ad_detail_bottom_down_btn:
			new MLAdDeal(this, baseUrl, noticeHelper,
					apkTask, checkType).onAdClick();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisementdetail);
		user = ((ZqdrApplication) getApplication()).getUserBean();
		bottomDownButton = (Button) findViewById(R.id.ad_detail_bottom_down_btn);
		bottomDownButton.setOnClickListener(this);
		downloadButton = (Button) findViewById(R.id.bt_youxijiemian_downloadGame);
		signList = (ChildListView) findViewById(R.id.signlist);

		downloadButton.setOnClickListener(this);
		baseUrl = getIntent().getStringExtra("baseUrl");
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		if (taskInfo != null) {
			Logger.log("test", "allowCheckNum------>"
					+ taskInfo.getAllowCheckNum() + "--installScore-->"
					+ taskInfo.getApkScoreInstall());
			titleView = (TextView) findViewById(R.id.tv_advertisementdetail_title);
			titleView.setText(taskInfo.getTitle());
			starView = (ImageView) findViewById(R.id.gameyemian_xingji);
			sizeView = (TextView) findViewById(R.id.tv_advertisementdetail_gamefile);
			DecimalFormat format = new DecimalFormat("#.#");
			// Parses the size string as whole bytes and converts it to megabytes: 3670016 bytes
			// gives 3.5 and shows as 3.5M, while 5242880 gives 5.0, which the #.# pattern prints
			// as 5M.
			double value = Integer.valueOf(taskInfo.getApkFileSize())
					.intValue()
					/ 1024.0 / 1024.0;
			sizeView.setText("大小:" + format.format(value) + "M");
			countView = (TextView) findViewById(R.id.tv_advertisementdetail_gamecount);
			countView.setText("下载次数:" + taskInfo.getApkPlayNumber());
			introView = (TextView) findViewById(R.id.apkintrduc_collapse_tv);
			introView.setText(taskInfo.getApkIntroduce(),TextView.BufferType.NORMAL);
			// Only the exact strings 4 and 4.5 get their own images; any other level, such as 5 or
			// 3, shows the five-star image, and the level must be non-null.
			if (taskInfo.getStarLevel().equals("4")) {
				starView.setImageResource(R.drawable.xing4);
			} else if (taskInfo.getStarLevel().equals("4.5")) {
				starView.setImageResource(R.drawable.xing4_5);
			} else {
				starView.setImageResource(R.drawable.xing5);
			}
			iconView = (ImageView) findViewById(R.id.iv_advertisementdetail_icon);
			int width = getResources().getDisplayMetrics().widthPixels;
			// Scales a 70 px icon laid out for a 480 px wide screen; on a 1080 px screen 1080 * 70
			// / 480 = 157.5, which is truncated to 157.
			int iconWidth = (int) (width * 70.0 / 480.0);
			iconView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconWidth));
			ImageLoader.getInstance().displayImage(
					UrlUtil2.buildUrl(baseUrl, taskInfo.getIcon()), iconView);
			nameView = (TextView) findViewById(R.id.tv_advertisementdetail_name);
			nameView.setText(taskInfo.getTitle());
			imageList = (HorizontalListView) findViewById(R.id.hlv_advertisementdetail_cutph);
			imageList.setFocusable(false);
			// Takes a third of the screen width by integer division and scales it by 800/480, the
			// proportions of a 480x800 portrait frame; a 1080 px wide screen gives 360, then 600.
			int height = getResources().getDisplayMetrics().widthPixels / 3;
			double heightD = height * 1.0 / 480.0 * 800;
			height = (int) heightD;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			imageList.setLayoutParams(params);

			// Screenshot paths arrive as one comma-separated string and are passed to the adapter
			// as an array, together with baseUrl.
			String[] images = taskInfo.getApkImageFileUrls().split(",");
			ImageAdapter adapter = new ImageAdapter(this, baseUrl, images);

			imageList.setAdapter(adapter);

		}
		loadingDialog = new WaitDialog(this, null);
		loadingDialog.show();
		loadSignList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, so a new load thread starts on first display and again on
		// every return to the foreground.
		loadSignList();
	}

}
