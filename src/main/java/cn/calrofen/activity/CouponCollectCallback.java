package cn.calrofen.activity;

import cn.calrofen.activity.callback.OnDoneListener;

final class CouponCollectCallback implements OnDoneListener
{
  final CouponCollectClickListener owner;

  CouponCollectCallback(final CouponCollectClickListener owner)
  {
    this.owner = owner;
  }

  /**
   * Disables the button and marks the coupon collected, so it cannot be pressed again.
   */
  @Override
  public final void onDone() {
    owner.activity.shareButton.setEnabled(false);
    owner.activity.shareButton.setBackgroundResource(R.drawable.bigshoucang_press);
    owner.activity.couponInfo.setShoucang(true);
  }
}
