/*
 * Runs once a coupon has been collected. It disables the collect button, switches it to the
 * pressed drawable and marks the shown coupon as collected.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.callback.OnDoneListener;

final class CouponCollectCallback implements OnDoneListener
{
  final CouponCollectClickListener owner;

  CouponCollectCallback(final CouponCollectClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onDone() {
    owner.activity.mShoucang.setEnabled(false);
    owner.activity.mShoucang.setBackgroundResource(R.drawable.bigshoucang_press);
    owner.activity.mCouponDetailInfo.setShoucang(true);
  }
}
