/*
 * On message 1, passes category, which holds the reply's baseUrl, to the adapter, then redraws the
 * coupon list; other messages are ignored.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Message;

final class CouponHandler extends Handler
{
  final MyCouponAct activity;

  CouponHandler(MyCouponAct activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 1:
    }
    this.activity.adapter.setBaseUrl(this.activity.category);
    this.activity.adapter.notifyDataSetChanged();
  }
}
