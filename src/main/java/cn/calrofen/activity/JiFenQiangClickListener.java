/*
 * Opens the offer wall chosen by Go_JiFenQiangAct's type string when the bound view is clicked.
 * "waps" and "share" go through AppConnect, "dianle" through DevInit, "beiduo" through
 * BeiduoPlatform, and "datouniao" through the activity's datouniaoConnect. "mali" starts
 * BeginActivity instead.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.view.View;

import cn.calrofen.activity.add.BeginActivity;

import com.bb.dd.BeiduoPlatform;
import com.juyuan.zlq.o.AppConnect;
import com.juyuanbcs.DevInit;

final class JiFenQiangClickListener implements View.OnClickListener {
	
	private final Go_JiFenQiangAct activity;

	JiFenQiangClickListener(Go_JiFenQiangAct activity) {
		this.activity = activity;
	}

	//根据积分墙类型，直接显示积分墙
	@Override
	public void onClick(View v) {
		// Each test calls equals on type, so type must be set before a click. "diancai",
		// "guomeng", "youmi", "winads", "zhongyi" and any unlisted value take no action.
		if (this.activity.type.equals("waps")) {
			AppConnect.getInstance(this.activity)
					.showAppOffers(this.activity);
		} else if (this.activity.type.equals("dianle")) {
			DevInit.showOffers(this.activity);
		} else if (this.activity.type.equals("share")) {
			AppConnect.getInstance(this.activity)
					.showShareOffers(this.activity);
		} else if (this.activity.type.equals("mali")) {
			Intent intent = new Intent(
					this.activity,
					BeginActivity.class);
			this.activity.startActivity(intent);
		} else if (this.activity.type.equals("diancai")) {
		} else if (this.activity.type.equals("beiduo")) {
			BeiduoPlatform.showOfferWall(this.activity);
		} else if ((this.activity.type.equals("guomeng")) || 
				(this.activity.type.equals("youmi")) || 
				(this.activity.type.equals("winads"))) { 
		} else if (this.activity.type.equals("datouniao")) {
			this.activity.datouniaoConnect.ShowAdsOffers(); 
		} else if (this.activity.type.equals("zhongyi")) {
		}
	}
}
