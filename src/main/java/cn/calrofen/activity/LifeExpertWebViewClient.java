/*
 * Web client for LifeExpertDetail that hides the progress bar and shows the WebView once a page
 * finishes loading. Link handling stays with WebViewClient's default.
 */
package cn.calrofen.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LifeExpertWebViewClient extends WebViewClient {

	private final LifeExpertDetail activity;

	LifeExpertWebViewClient(LifeExpertDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

}
