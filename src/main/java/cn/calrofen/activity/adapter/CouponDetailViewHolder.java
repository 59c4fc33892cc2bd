package cn.calrofen.activity.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one coupon detail row's views, with a back reference to its adapter.
 */
final class CouponDetailViewHolder {
	final CouponDetailAdpter adapter;
	ImageView iconView;
	TextView titleText;
	TextView priceText;
	TextView countText;
	ImageView shareView, collectView;
	TextView descText;
	// The collect view's background as inflated, the mark of a coupon not collected.
	Drawable collectBackground;

	CouponDetailViewHolder(CouponDetailAdpter couponDetailAdpter) {
		super();
		this.adapter = couponDetailAdpter;
	}

}
