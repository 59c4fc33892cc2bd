/*
 * On click, marks the share task as submitted through submitShareTask(true). It then shares the
 * article URL, title, summary and task icon as a web page through WXEntryActivity. Finally it
 * stores share type code 29901 and the share task id in preferences.
 */
package cn.calrofen.activity;

import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.wxapi.WXEntryActivity;

final class TaskShareClickListener implements View.OnClickListener
{
  final TaskForWXShareAct activity;
  private final String iconUrl;

  TaskShareClickListener(final TaskForWXShareAct activity, final String iconUrl)
  {
    this.activity = activity;
    this.iconUrl = iconUrl;
  }

  @Override
  public final void onClick(View v) {
    if (activity.cacheFile != null) {
      activity.cacheFile.getPath();
    }

    activity.submitShareTask(true);
    WXEntryActivity.shareWebpage(true, activity.articleUrl, activity.wxApi, activity.shareTitle, activity.shareSummary, 0, activity.getBaseContext(),
      activity.taskInfo.getIcon());
    // Here the preference values are written after the share call, while the coupon and shake
    // listeners write them before.
    PrefUtil.putInt(activity.getBaseContext(), AppSettings.shareTypeKey, 29901);
    PrefUtil.putString(activity.getBaseContext(), AppSettings.wxTaskIdKey, activity.taskInfo.getShareTaskId());
  }
}
