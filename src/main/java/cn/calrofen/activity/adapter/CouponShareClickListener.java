/*
 * Starts sharing one coupon when its share view is tapped. It starts a BitmapLoadTask for the
 * coupon icon and saves the share type and coupon id in preferences. It then sends a task request
 * whose result goes to the adapter's context. Finally it opens a ShareDialog with full URLs built
 * from the adapter's base URL, the adapter's share title and the coupon title as summary.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.task.BitmapLoadTask;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.net.util.TaskRequest;

final class CouponShareClickListener implements View.OnClickListener {

	final CouponDetailAdpter adapter;
	private final CouponDetailInfo couponInfo;

	CouponShareClickListener(CouponDetailAdpter couponDetailAdpter, CouponDetailInfo couponInfo) {
		super();
		this.adapter = couponDetailAdpter;
		this.couponInfo = couponInfo;
	}

	@Override
	public void onClick(View view) {
		String id = couponInfo.getId();
		BitmapLoadTask iconTask = new BitmapLoadTask(adapter.baseUrl, couponInfo.getIcon());
		iconTask.execute();
		PrefUtil.putInt(adapter.context, AppSettings.shareTypeKey, 29904);
		PrefUtil.putString(adapter.context, AppSettings.couponIdKey, id);
		// The context is cast to both Activity and OnResultListener, so the adapter's context must
		// be an Activity that implements that interface.
		TaskRequest.requestTaskWithParams((Activity) adapter.context,
				"2", id, "4", (OnResultListener) adapter.context);
		String shareTargetUrl = couponInfo.getShareLink();
		shareTargetUrl = UrlUtil2.buildUrl(adapter.baseUrl,shareTargetUrl);
		String imageUrl = UrlUtil2.buildUrl(adapter.baseUrl,couponInfo.getIcon());
		String summary = couponInfo.getTitle();
		ShareDialog dialog = new ShareDialog(adapter.context, 
				adapter.width, adapter.height, shareTargetUrl, adapter.shareTitle, summary, adapter.iUiListener,
				0, imageUrl, couponInfo.getIcon());
		dialog.show();
	}

}
