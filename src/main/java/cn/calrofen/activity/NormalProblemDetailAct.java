/*
 * Sets up a WebView for one problem page, shows a progress bar before loading starts, and starts a
 * thread that runs LoadHtmlRunnable with the two URL parts from the intent.
 * ProblemDetailWebViewClient receives the activity and handles the page events. The WebView's
 * cache is cleared when the activity is destroyed.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows one problem's HTML page. It is built from the "baseUrl" and "Url" extras and fetched on a
 * worker thread.
 */
public class NormalProblemDetailAct extends BaseActivity {

	WebView webView;
	ProgressBar progressBar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normalproblemdetail);
		webView = (WebView) findViewById(R.id.webview_nomal);
		progressBar = (ProgressBar) findViewById(R.id.bar_problem);
		// The bar is made visible at the start; nothing in this class hides it again.
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new ProblemDetailWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// A cached copy is used whenever one exists, even a stale one; the network is used only
		// when nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// If the caller did not set these extras they are null, and they are passed on to the
		// runnable without a check.
		String baseUrl = getIntent().getStringExtra("baseUrl");
		String tailUrl = getIntent().getStringExtra("Url");

		new Thread(new LoadHtmlRunnable(this, baseUrl, tailUrl)).start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearCache(true) also deletes the cached files on disk, so the next open of this screen
		// is loaded from the network.
		webView.clearCache(true);
	}
}
