package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;


import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Resizes the coupon icon once its image has loaded. The adapter context must be an Activity.
 */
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
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View tempView, Bitmap arg2) {
		// The icon is a square of half the screen width minus 30. For example, a width of 1080
		// gives 540 - 30 = 510, so the icon is 510 by 510.
		int widthset = ((Activity) adapter.context).getResources().getDisplayMetrics().widthPixels / 2;
		widthset -= 30;
		int high = arg2.getHeight();
		int hight = arg2.getWidth();
		holder.iconView.setLayoutParams(new LinearLayout.LayoutParams(
				widthset, widthset));

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}

}
