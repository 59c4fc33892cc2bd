package cn.calrofen.activity;

import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.UrlUtil2;

final class LoadHtmlRunnable
  implements Runnable
{
  final NormalProblemDetailAct activity;
  private final String baseUrl;
  private final String htmlFileName;

  LoadHtmlRunnable(NormalProblemDetailAct activity, String baseUrl, String htmlFileName)
  {
    this.activity = activity;
    this.baseUrl = baseUrl;
    this.htmlFileName = htmlFileName;
  }

  /**
   * Fetches the page with a blocking call, then loads it on the UI thread with baseUrl so relative
   * links and images resolve against it.
   */
  public final void run()
  {
    final String html = HttpUtil.get(UrlUtil2.buildUrl(this.baseUrl, this.htmlFileName));
    this.activity.runOnUiThread(new Runnable()
    {
      public void run()
      {
        activity.webView.loadDataWithBaseURL(baseUrl, html, null, "utf-8", null);
      }
    });
  }
}
