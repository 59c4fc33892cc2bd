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
   * Fetches the page with a blocking call, then loads it with baseUrl so relative links and images
   * resolve against it.
   */
  public final void run()
  {
    String html = HttpUtil.get(UrlUtil2.buildUrl(this.baseUrl, this.htmlFileName));
    this.activity.webView.loadDataWithBaseURL(this.baseUrl, html, null, "utf-8", null);
  }
}
