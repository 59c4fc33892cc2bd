/*
 * Attached to the detail screen's WebView, it ties the visibility of the progress bar and the
 * WebView to page loading; only the finish event is handled.
 */
package cn.calrofen.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProblemDetailWebViewClient extends WebViewClient
{
  final NormalProblemDetailAct activity;

  ProblemDetailWebViewClient(NormalProblemDetailAct activity)
  {
    this.activity = activity;
  }

  /**
   * Swaps the spinner for the WebView once loading ends.
   */
  public final void onPageFinished(WebView view, String url)
  {
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.webView.setVisibility(View.VISIBLE);
  }
}
