/*
 * When the share button is clicked, it writes the share type and the life-expert id to preferences
 * and calls TaskRequest.requestTaskWithParams with that id. It then shows a ShareDialog built from
 * the detail screen's size, share URL, title, summary and the two icon URLs.
 */
package cn.calrofen.activity;

import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.net.util.TaskRequest;

final class ShareClickListener
  implements View.OnClickListener
{
  final LifeExpertDetail detail;
  private final String iconUrl;

  ShareClickListener(LifeExpertDetail detail, String iconUrl)
  {
    this.detail = detail;
    this.iconUrl = iconUrl;
  }

  public final void onClick(View view)
  {
    PrefUtil.putInt(this.detail.getBaseContext(), AppSettings.shareTypeKey, 29903);
    PrefUtil.putString(this.detail.getBaseContext(), AppSettings.lifeIdKey, this.detail.lifeExpertInfo.getId());
    TaskRequest.requestTaskWithParams(this.detail, "1", this.detail.lifeExpertInfo.getId(), "3", this.detail);
    new ShareDialog(this.detail, this.detail.screenWidth, this.detail.screenHeight, this.detail.shareUrl, this.detail.title, this.detail.summary, this.detail, 0, this.iconUrl, this.detail.lifeExpertInfo.getIcon()).show();
  }
}
