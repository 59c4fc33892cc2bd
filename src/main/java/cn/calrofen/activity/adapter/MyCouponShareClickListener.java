/*
 * Shares one of the user's coupons when tapped. It stores the share type and coupon id in
 * preferences and sends a task request with no result listener. It then shows a ShareDialog with
 * the adapter's title and summary and full URLs built from the base URL.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.net.util.TaskRequest;

final class MyCouponShareClickListener implements View.OnClickListener {

	final MyCouponAdpt adapter;
	private final CouponDetailInfo couponInfo;

	MyCouponShareClickListener(MyCouponAdpt couponDetailAdpter, CouponDetailInfo couponInfo) {
		super();
		this.adapter = couponDetailAdpter;
		this.couponInfo = couponInfo;
	}

	@Override
	public void onClick(View view) {
		String id = couponInfo.getId();
		PrefUtil.putInt(adapter.context, AppSettings.shareTypeKey, 29904);
		PrefUtil.putString(adapter.context, AppSettings.couponIdKey, id);
		// The adapter's context must be an Activity for this cast.
		TaskRequest.requestTaskWithParams((Activity) adapter.context,
				"2", id, "3", null);
		String shareTargetUrl = couponInfo.getShareLink();
		shareTargetUrl = UrlUtil2.buildUrl(adapter.baseUrl,shareTargetUrl);
		String imageUrl = UrlUtil2.buildUrl(adapter.baseUrl,couponInfo.getIcon());
		// Unlike CouponShareClickListener, the summary is the adapter's fixed text rather than the
		// coupon title, and the last argument is null rather than the icon path.
		ShareDialog dialog = new ShareDialog(adapter.context, 
				adapter.width, adapter.height, shareTargetUrl, adapter.shareTitle, 
				adapter.shareSummary, adapter.iUiListener, 0, imageUrl, null);
		dialog.show();
	}

}
