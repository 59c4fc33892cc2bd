/*
 * When the page finishes loading, hides the progress bar and shows the web view, so the page only
 * appears once it has fully loaded.
 */
package cn.calrofen.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * 网页视图客户端类
 */
final class TaskShareWebViewClient extends WebViewClient
{

  final TaskForWXShareAct activity;

  TaskShareWebViewClient(final TaskForWXShareAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    activity.progressBar.setVisibility(View.GONE);
    activity.webView.setVisibility(View.VISIBLE);
  }
}
