/*
 * Resizes a coupon detail row's icon once its image has loaded. The other three loading callbacks
 * do nothing.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;


import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class CouponDetailImageListener implements ImageLoadingListener {

	final CouponDetailAdpter adapter;
	private final CouponDetailViewHolder holder;

	CouponDetailImageListener(CouponDetailAdpter couponDetailAdpter,
			CouponDetailViewHolder couponViewHolder) {
		super();
		this.adapter = couponDetailAdpter;
		this.holder = couponViewHolder;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The icon becomes a square half the screen width less 30 pixels: on a 720-pixel-wide
		// screen, 720 / 2 = 360, and 360 - 30 = 330, so it is 330 by 330.
		int iconWidth = ((Activity) adapter.context).getResources().getDisplayMetrics().widthPixels / 2;
		iconWidth -= 30;
		// The new params replace the icon's current ones, so any margins the layout gave it drop
		// to zero.
		holder.iconView.setLayoutParams(new LinearLayout.LayoutParams(
				iconWidth, iconWidth));

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
