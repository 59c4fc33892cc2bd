/*
 * Handles the share button on the trial detail page. It opens ShareDialog with the trial's link,
 * title, deadline and icon URL, stores a share type and the trial id in preferences, and sends a
 * task request for that trial.
 */
package cn.calrofen.activity;

import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.net.util.TaskRequest;

/**
 * 分享按钮点击事件-->弹出全部分享方式分享
 */
final class TrialShareClickListener implements View.OnClickListener {
	final FreeUseDetailAct detailActivity;

	TrialShareClickListener(FreeUseDetailAct activity) {
		this.detailActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		String iconUrl = UrlUtil2.buildUrl(this.detailActivity.baseUrl,
				this.detailActivity.trialInfo.getIcon());
		// 参数依次为：上下文，屏幕宽度，屏幕高度，分享的链接，分享的标题，...
		new ShareDialog(this.detailActivity,
				this.detailActivity.screenWidth, this.detailActivity.screenHeight,
				this.detailActivity.trialInfo.getShareLink(), this.detailActivity.title,
				this.detailActivity.deadline, this.detailActivity, 0, iconUrl, this.detailActivity.trialInfo.getIcon()).show();
		// These writes run right after show() returns, so both values are stored whether or not
		// the user completes a share.
		PrefUtil.putInt(this.detailActivity.getBaseContext(),
				AppSettings.shareTypeKey, 29902);
		PrefUtil.putString(this.detailActivity.getBaseContext(),
				AppSettings.freeUseIdKey, this.detailActivity.trialInfo.getId());

		TaskRequest.requestTaskWithParams(this.detailActivity, "0",
				this.detailActivity.trialInfo.getId(), "3", this.detailActivity);
	}
}
