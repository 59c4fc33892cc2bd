/*
 * Shows a share task that arrives in the intent as taskInfo together with its baseUrl. onCreate
 * resolves the icon and article paths against baseUrl, registers the WeChat API, and fills the
 * name, status and reward views. It also loads the article in a WebView and wires the share button
 * to TaskShareClickListener, then submits the task once with submitShareTask(false). webView,
 * progressBar, wxApi, taskInfo and the share strings are package-visible, so other classes in this
 * package can read them.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.task.BitmapLoadTask;
import cn.calrofen.activity.util.ResourceUtils;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.net.util.TaskRequest;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 微信分享任务界面
 */
public class TaskForWXShareAct extends BaseActivity implements
		OnResultListener { 
	IWXAPI wxApi;// 微信分享API
	private String baseUrl;

	WebView webView;// 网页显示
	ProgressBar progressBar;// 网页加载进度条
	private ImageView iconView;// 任务图标
	private TextView nameView;
	private TextView titleView;
	private TextView statusView;
	private TextView rewardView;
	TaskInfo taskInfo; 
	/**
	 * Share type codes sent to requestArticleEdit: 0 for SHARE_TYPE_SESSION, 1 for
	 * SHARE_TYPE_TIMELINE.
	 */
	private static int SHARE_TYPE_SESSION = 0;
	private static int SHARE_TYPE_TIMELINE = 1;
	String shareTitle;// 分享标题
	String shareSummary;// 分享内容
	String articleUrl;// 分享链接

	File cacheFile = null;

	/**
	 * 提交分享任务的请求
	 */ 
	public void submitShareTask(boolean isShowToast) {
		// isShowToast only picks the share type: false sends "0" and true sends "1", e.g. the call
		// at the end of onCreate sends "0".
		String shareType = "" + SHARE_TYPE_SESSION;
		if (isShowToast) {
			shareType = "" + SHARE_TYPE_TIMELINE;
		}
		TaskRequest.requestArticleEdit(this, taskInfo.getShareTaskId(),    
				shareType, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// taskInfo must be present in the intent, because the lines below call its getters
		// directly.
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		baseUrl = getIntent().getStringExtra("baseUrl");
		//去下载图片
		UrlUtil2.buildUrl(this.baseUrl, taskInfo.getIcon());
		new BitmapLoadTask(baseUrl, taskInfo.getIcon()).execute(); 
		setContentView(R.layout.activity_taskforwxshare);
		// The same app id string goes to both createWXAPI and registerApp.
		wxApi = WXAPIFactory.createWXAPI(getBaseContext(), "YOUR_WECHAT_APP_ID",
				false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		shareTitle = ResourceUtils.getString(getBaseContext(), R.string.wx_task_title);
		shareSummary = ResourceUtils.getString(getBaseContext(),
				R.string.wx_task_summary);
		shareTitle = taskInfo.getTitle();
		// iconUrl is the icon path resolved against baseUrl; it is the same address ImageLoader
		// uses below, and it is handed to the share listener.
		String iconUrl =  UrlUtil2.buildUrl(baseUrl, taskInfo.getIcon());
		findViewById(R.id.task_wx_share).setOnClickListener(
				new TaskShareClickListener(this, iconUrl));
		// articleUrl is the share link, and the WebView loads the same built address further down.
		articleUrl = UrlUtil2.buildUrl(baseUrl, taskInfo.getArticle());
		titleView=(TextView) findViewById(R.id.tv_weixinshare_title);
		nameView=(TextView) findViewById(R.id.tv_weixinshare_name);//标题
		nameView.setText(taskInfo.getTitle());
		statusView = (TextView) this.findViewById(R.id.tv_weixinshare_wancheng);

		//任务状态
		if (taskInfo.getStatus() == null || taskInfo.getStatus().equals("")) {
			// A null or empty status shows 已抢光, as "4" does. Codes "1" to "4" map to their own
			// labels, and any other value, e.g. "5", shows 已完成.
			statusView.setText("已抢光");
		} else if (taskInfo.getStatus().equals("1")) {
			statusView.setText("进行中");
		} else if (taskInfo.getStatus().equals("2")) {
			statusView.setText("马上抢");
		} else if (taskInfo.getStatus().equals("3")) {
			statusView.setText("已到量");
		} else if (taskInfo.getStatus().equals("4")) {
			statusView.setText("已抢光");
		} else {
			statusView.setText("已完成");
		}
		

		webView = (WebView) findViewById(R.id.webview_share);
		progressBar = (ProgressBar) findViewById(R.id.bar_weixinshare);
		progressBar.setVisibility(View.VISIBLE);
		
		
		// 设置Web视图
		webView.setWebViewClient(new TaskShareWebViewClient(this)); 
		WebSettings settings = webView.getSettings();  
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
		// only then goes to the network.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		String ua = webView.getSettings().getUserAgentString();
		// "calrofen" is appended to the default user agent with no separator, so it ends up joined
		// to the last token.
		ua = ua + "calrofen";
		webView.getSettings().setUserAgentString(ua);
		webView.loadUrl(UrlUtil2.buildUrl(baseUrl, taskInfo.getArticle()));

		iconView = (ImageView) findViewById(R.id.iv_weixinshare_icon);
		// 设置图标占比和大小
		int iconWidth = (int) (getResources().getDisplayMetrics().widthPixels * 70.0 / 480.0);
		iconView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconWidth));
		ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, taskInfo.getIcon()), iconView);
		rewardView = (TextView) findViewById(R.id.tv_forweixinshare_jiangli);
		rewardView.setText(taskInfo.getReward() + AppSettings.currencyName); 

		// The task is submitted with share type "0" as soon as the screen is built, and the reply
		// arrives in onResult, which does nothing with it.
		submitShareTask(false);
	}

	@Override
	public void onResult(String data) {
	}

}
