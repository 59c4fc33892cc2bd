/*
 * On click, stores share type code 29904 and the coupon id in preferences, then reports the share
 * task for this coupon through TaskRequest. Finally it opens a ShareDialog whose link and icon
 * URLs are built from the activity's base URL and the coupon's paths.
 */
package cn.calrofen.activity;

import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.net.util.TaskRequest;

final class CouponShareClickListener implements View.OnClickListener
{
  final CouponDetailZoom activity;

  CouponShareClickListener(final CouponDetailZoom activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    String taskId = activity.mCouponDetailInfo.getId();

    PrefUtil.putInt(activity.getBaseContext(), AppSettings.shareTypeKey, 29904);
    PrefUtil.putString(activity.getBaseContext(), AppSettings.couponIdKey, taskId);
    TaskRequest.requestTaskWithParams(activity, "2", taskId, "3", activity);
    final String shareLink = UrlUtil2.buildUrl(activity.mBaseUrl, activity.mCouponDetailInfo.getShareLink());
    final String iconUrl = UrlUtil2.buildUrl(activity.mBaseUrl, activity.mCouponDetailInfo.getIcon());
    // Both the built icon URL and the coupon's unbuilt icon path are passed to the dialog.
    new ShareDialog(activity , activity.mWidth, activity.mHeight, shareLink, activity.mTitle, activity.mCouponTitle, activity, 0, iconUrl, activity.mCouponDetailInfo.getIcon()).show();
  }
}
