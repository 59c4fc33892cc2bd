/*
 * Runs through OnDoneListener once the collect request started by CouponCollectClickListener is
 * done. It marks the coupon's info with setShoucang(true), gives the row's collect view the
 * pressed drawable and disables it.
 */
package cn.calrofen.activity.adapter;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.callback.OnDoneListener;

final class CollectResultCallback implements OnDoneListener {

	final CouponCollectClickListener parentListener;
	private final CouponDetailInfo couponInfo;
	private final CouponDetailViewHolder holder;

	CollectResultCallback(CouponCollectClickListener parentListener, CouponDetailInfo couponInfo, CouponDetailViewHolder holder) {
		this.parentListener = parentListener;
		this.couponInfo = couponInfo;
		this.holder = holder;
	}

	@Override
	public void onDone() {
		couponInfo.setShoucang(true);
		holder.collectView.setBackgroundResource(R.drawable.shoucang_press);
		// Disabling the view keeps a second tap from sending another collect request for the same
		// coupon.
		holder.collectView.setEnabled(false);
	}

}
