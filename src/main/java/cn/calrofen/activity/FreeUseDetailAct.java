/*
 * Shows the detail page of one free-trial item. The launching Intent supplies the item as a
 * serialized Free_TrialInfo under "freeuseinfo", plus a "baseUrl" that UrlUtil2.buildUrl joins
 * with the item's relative icon and HTML paths. onCreate fills the header views, loads the HTML
 * into a configured WebView, obtains an IWXAPI handle and calls TaskRequest with action code "2".
 * A successful IUiListener callback later calls TaskRequest again with code "4" for the same item
 * id.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.calrofen.activity.bean.Free_TrialInfo;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.task.BitmapLoadTask;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.wxapi.WXEntryActivity;
import cn.calrofen.net.util.TaskRequest;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;

public class FreeUseDetailAct extends BaseActivity implements OnResultListener,IUiListener
{

	private ImageView iconView;
	private TextView nameView;
	private TextView deadlineView;
	private TextView marketValueView;
	private TextView descView;
	
	/**
	 * Package-private; onCreate makes the progress bar visible, and nothing in this class hides it
	 * again.
	 */
	WebView webView;
	ProgressBar progressBar;
	String deadline;
	
	int screenWidth;
	int screenHeight;
	
	String title;
	
	File cacheFile = null;
	
	/**
	 * Read from the Intent in onCreate; onComplete reuses its id, so it must be set before any
	 * share callback arrives.
	 */
	Free_TrialInfo trialInfo ;
	/**
	 * Server prefix that UrlUtil2.buildUrl joins with the icon and HTML paths taken from
	 * trialInfo.
	 */
	String baseUrl;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freeusedatail);
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// Both extras must be present: every later line of onCreate dereferences trialInfo or uses
		// baseUrl without a check.
		trialInfo = (Free_TrialInfo) getIntent().getSerializableExtra("freeuseinfo");
		baseUrl = getIntent().getStringExtra("baseUrl");
		
		iconView = (ImageView) findViewById(R.id.iv_freeusedet_icon);
		// The icon side scales at 70 px per 480 px of screen width, so a 1080-px-wide screen gives
		// (int)(70 * 1080 / 480.0) = 157 px square.
		int width = (int) (70.0 * getResources().getDisplayMetrics().widthPixels / 480.0);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, width);
		iconView.setLayoutParams(param);
		// Images are cached in memory and on disk, drawn with corners rounded at a 20 px radius,
		// and scaled exactly to the square set above.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).imageScaleType(ImageScaleType.EXACTLY).build();
		ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, trialInfo.getIcon()), iconView, options);
		
		nameView = (TextView) findViewById(R.id.tv_freeuse_name);
		nameView.setText(trialInfo.getTitle());

		deadlineView = (TextView) findViewById(R.id.tv_freeuse_jiezhishijian);
		deadlineView.setText("即日起至" + trialInfo.getDeadline());

		marketValueView = (TextView) findViewById(R.id.tv_freeuse_shichangjia);
		marketValueView.setText(trialInfo.getMarketValue() + "元");

		descView = (TextView) findViewById(R.id.tv_freeuse_dec);
		descView.setText(trialInfo.getProcucts());

		webView = (WebView) findViewById(R.id.freeusedatail_xiangqing);
		progressBar = (ProgressBar) findViewById(R.id.bar_freeusedatail);
		progressBar.setVisibility(View.VISIBLE);

		
		title = trialInfo.getTitle();
		
		new BitmapLoadTask(baseUrl,trialInfo.getIcon()).execute();

		findViewById(R.id.free_share_btn).setOnClickListener(new TrialShareClickListener(this));
		
		// With a WebViewClient set, links tapped inside the page load in this WebView instead of
		// being handed to another app.
		webView.setWebViewClient(new FreeUseWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Cached resources are used even when expired, and the network is used only when nothing
		// is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); 
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// The marker is appended with no separator, so the server sees the stock user agent with
		// "calrofen" glued to its end, e.g. "...Safari/537.36calrofen".
		String userAgentStr = "calrofen";
		userAgentStr = webView.getSettings().getUserAgentString() + userAgentStr;
		webView.getSettings().setUserAgentString(userAgentStr);
		webView.loadUrl(UrlUtil2.buildUrl(baseUrl, trialInfo.getHtml()));

		
		
		new BitmapLoadTask(baseUrl, trialInfo.getIcon()).execute();
		title = trialInfo.getTitle();
		deadline = trialInfo.getDeadline();
		
		// Reuses the handle that WXEntryActivity holds statically when one exists; otherwise
		// creates one and registers it under the same app id string.
		if(WXEntryActivity.api == null)
		{
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
			wxApi.registerApp("YOUR_WX_APP_ID");
		}else
		{
			wxApi = WXEntryActivity.api;
		}
		
		// This activity is passed both as the context and as the OnResultListener, whose onResult
		// ignores the reply.
		TaskRequest.requestTaskWithParams(this, "0", trialInfo.getId(), "2", this);
	}

	IWXAPI wxApi;
	/**
	 * Replies to both task requests arrive here and are discarded.
	 */
	@Override
	public final void onResult(String result) {
		
	}

	@Override
	public void onComplete(Object response) {
		//分享成功之后调用成功分享接口
		TaskRequest.requestTaskWithParams(this, "0", trialInfo.getId(), "4", this);
	}

	/**
	 * A failed or cancelled share sends no report and shows nothing; only onComplete triggers the
	 * code "4" request.
	 */
	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}

}
