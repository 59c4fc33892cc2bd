/*
 * Web client for FreeUseDetailAct's page: every link the page navigates to is handed to an
 * ACTION_VIEW intent instead of loading in place, and the progress bar gives way to the WebView
 * once a page finishes.
 */
package cn.calrofen.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FreeUseWebViewClient extends WebViewClient {
	
	private final FreeUseDetailAct activity;

	FreeUseWebViewClient(FreeUseDetailAct activity) {
		this.activity = activity;
	}

	// 链接交给外部浏览器打开
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
		Uri.parse(url));
		try {
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		// Returning true keeps the WebView on its current page, even when no app could take the
		// intent and the exception was only printed.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.webView.setVisibility(View.VISIBLE);
	}

}
