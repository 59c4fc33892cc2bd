/*
 * Opens a screen when a banner image is tapped, chosen by the banner's activity code. "libao"
 * starts GiftBagAct and "yaoqing" starts GeneralizeAct, both from the adapter's context.
 */
package cn.calrofen.activity.adapter;

import android.content.Intent;
import android.view.View;

import cn.calrofen.activity.GeneralizeAct;
import cn.calrofen.activity.GiftBagAct;
import cn.calrofen.activity.bean.BannerInfo;

final class BannerClickListener implements View.OnClickListener {

	final MakeMoneyBannerAdapter adapter;
	private final BannerInfo bannerInfo;

	BannerClickListener(MakeMoneyBannerAdapter makeMoneyBannerAdapter, BannerInfo bannerInfo) {
		super();
		this.adapter = makeMoneyBannerAdapter;
		this.bannerInfo = bannerInfo;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		if(bannerInfo.getActivityCode().equals("libao")){
			intent = new Intent(adapter.context, GiftBagAct.class);
		}else if (bannerInfo.getActivityCode().equals("yaoqing")) {
			intent = new Intent(adapter.context, GeneralizeAct.class);
		}
		// Any other activity code leaves intent null, so the tap does nothing.
		if (intent != null) {
			adapter.context.startActivity(intent);
		}
	}

}
