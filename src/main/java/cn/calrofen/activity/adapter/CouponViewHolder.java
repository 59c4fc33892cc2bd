/*
 * Caches one CouponAdpt row's image and text views, plus the adapter that created it.
 */
package cn.calrofen.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CouponViewHolder {
	final CouponAdpt couponAdpt;
	ImageView couponImage;
	TextView couponText;

	CouponViewHolder(CouponAdpt couponAdpt) {
		super();
		this.couponAdpt = couponAdpt;
	}

}
