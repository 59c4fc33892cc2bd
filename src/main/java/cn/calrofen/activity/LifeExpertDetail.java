/*
 * Shows a life-expert item in a WebView and wires up sharing. onCreate reads the serialized item
 * and a base URL from the launching Intent, sends a task request with the item's id, and
 * configures the WebView. It then loads the share link resolved against the base URL. The share
 * button gets the resolved icon URL, and a BitmapLoadTask handles the icon. When the Tencent share
 * listener reports completion, onComplete sends a second task request for the same id, with this
 * activity as the result listener whose onResult ignores the reply.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.calrofen.activity.bean.LiftExpertInfo;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.task.BitmapLoadTask;
import cn.calrofen.activity.util.ResourceUtils;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.net.util.TaskRequest;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class LifeExpertDetail extends BaseActivity implements OnResultListener,
		IUiListener {
	WebView webView;
	LiftExpertInfo lifeExpertInfo;
	ProgressBar progressBar;
	private String baseUrl;
	String title;
	String summary;
	String shareUrl;
	int screenWidth;
	int screenHeight;

	@Override
	public void onComplete(Object object) {
		// Runs only on a completed share; onError and onCancel do nothing, so a failed or
		// cancelled share sends no request.
		TaskRequest.requestTaskWithParams(this, "1",
				lifeExpertInfo.getId(), "4",
				LifeExpertDetail.this);
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lifeexpertdetail);
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// 默认值
		title = ResourceUtils.getString(getBaseContext(),
				R.string.shenghuo_daren_title);
		summary = ResourceUtils.getString(getBaseContext(),
				R.string.shenghuo_daren_summary);
		// The Intent must carry this extra, because getId is called on it right below, and
		// getShareLink, getTitle and getIcon later, with no null check.
		lifeExpertInfo = (LiftExpertInfo) getIntent().getSerializableExtra(
				"lifeexpterinfo");

		// Passing null as the listener means the reply to this request is not delivered back to
		// this activity.
		TaskRequest.requestTaskWithParams(this, "1",
				lifeExpertInfo.getId(), "2", null);

		baseUrl = getIntent().getStringExtra("baseUrl");

		webView = (WebView) this.findViewById(R.id.webview_lifepertdetail);
		progressBar = (ProgressBar) this.findViewById(R.id.bar_freeusedatail);
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new LifeExpertWebViewClient(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// 设置支持的脚本。我们知道在javascript脚本中 是支持 window.open方法的
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);/* 设置支持 javaScript相关 */

		webSettings.setAllowFileAccess(true);
		// 缩放效果
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Serves cached pages even when expired and goes to the network only on a cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置 缓存模式
		webSettings.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		webSettings.setDatabaseEnabled(true);
		// 设置自适应屏幕
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The token is appended straight onto the platform user agent with no separator.
		String newUA = webView.getSettings().getUserAgentString()
				+ "calrofen";
		webView.getSettings().setUserAgentString(newUA);
		shareUrl = UrlUtil2.buildUrl(baseUrl, lifeExpertInfo.getShareLink());
		webView.loadUrl(shareUrl);
		// Replaces the resource default set above; summary keeps its default value.
		title = lifeExpertInfo.getTitle();
		final String icon = UrlUtil2.buildUrl(baseUrl, lifeExpertInfo.getIcon());
		findViewById(R.id.lifee_share_btn).setOnClickListener(
				new ShareClickListener(this, icon));

		// Receives the raw icon path plus baseUrl, unlike the share listener, which gets the
		// already built URL.
		new BitmapLoadTask(baseUrl, lifeExpertInfo.getIcon()).execute();
	}

	@Override
	public final void onResult(String result) {
	}

}
