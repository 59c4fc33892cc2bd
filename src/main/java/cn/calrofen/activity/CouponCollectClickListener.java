/*
 * On click, sends the collect request for the shown coupon through ImageExchangeRequester. The
 * call carries the success and failure texts, the collect button, and a CouponCollectCallback that
 * updates the UI when the request is done.
 */
package cn.calrofen.activity;

import android.view.View;

import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.net.util.ImageExchangeRequester;

final class CouponCollectClickListener implements View.OnClickListener
{

  final CouponDetailZoom activity;

  CouponCollectClickListener(final CouponDetailZoom activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ImageExchangeRequester.requestImage(ApiUrls.getEditCenterNumUrl(activity, "2", activity.mCouponDetailInfo.getId(), "1"), activity, "领取成功,请到我的优惠卷里查看", "领取失败", activity.mShoucang, new CouponCollectCallback(this));
  }
}
