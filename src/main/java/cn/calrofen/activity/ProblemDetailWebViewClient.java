package cn.calrofen.activity;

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
   * Swaps the spinner (8, View.GONE) for the WebView (0, View.VISIBLE) once loading ends.
   */
  public final void onPageFinished(WebView view, String url)
  {
    this.activity.progressBar.setVisibility(8);
    this.activity.webView.setVisibility(0);
  }
}
