package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.view.View;

import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.net.util.CouponDeleter;

/**
 * Deletes a coupon on click. The result goes to the adapter's refreshListener, and the adapter context must
 * be an Activity.
 */
final class MyCouponDeleteClickListener implements View.OnClickListener {
	final MyCouponAdpt adapter;
	private final CouponDetailInfo couponInfo;

	MyCouponDeleteClickListener(MyCouponAdpt adapter, CouponDetailInfo couponInfo) {
		this.adapter = adapter;
		this.couponInfo = couponInfo;
	}

	@Override
	public void onClick(View v) {
		String id = couponInfo.getId();
		CouponDeleter.deleteCoupon(id, (Activity) adapter.context,
				"删除成功", "删除失败", adapter.refreshListener);
	}
	
}
