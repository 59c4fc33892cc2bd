/*
 * Sends a collect request for one coupon when its collect view is tapped. It builds the edit URL
 * from ApiUrls with the coupon id and hands it to ImageExchangeRequester with two message strings,
 * the collect view and a CollectResultCallback that updates the row once the request is done.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.view.View;

import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.net.util.ImageExchangeRequester;

final class CouponCollectClickListener implements View.OnClickListener {

	final CouponDetailAdpter adapter;
	private final CouponDetailInfo couponInfo;
	private final CouponDetailViewHolder holder;

	CouponCollectClickListener(CouponDetailAdpter couponDetailAdpter, CouponDetailInfo couponInfo, CouponDetailViewHolder holder) {
		super();
		this.adapter = couponDetailAdpter;
		this.couponInfo = couponInfo;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// The adapter's context is cast to Activity, so the adapter must be built with an Activity
		// or this cast throws ClassCastException.
		String url = ApiUrls.getEditCenterNumUrl((Activity) adapter.context, "2", couponInfo.getId(),
				"1");// 到编辑优惠的接口
		ImageExchangeRequester.requestImage(url,
				(Activity) adapter.context, 
				"领取成功,请到我的优惠卷里查看",
				"领取失败", 
				holder.collectView, 
				new CollectResultCallback(this, couponInfo, holder));
	}

}
