/*
 * Renders GiftBagAct's gift bag screen from flags the activity holds. Message 1 is sent by
 * GiftBagResponseListener after it parses the server reply and by GiftBagRefreshTask. Nothing is
 * drawn until both phoneFlag and taskFlag are true. Once they are, it sets the phone-binding row,
 * the trial-task row and the claim button from phoneBound, taskDone, task, claimed, phoneEnabled
 * and taskEnabled.
 */
package cn.calrofen.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.calrofen.activity.app.AppSettings;

final class GiftBagHandler extends Handler {
	
	private final GiftBagAct activity;

	GiftBagHandler(GiftBagAct activity) {
		this.activity = activity;
	}

	//两项状态都就绪时，根据手机绑定和任务状态更新各视图和领取按钮
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A message that arrives before both flags are set is dropped rather than queued, so a
			// later message 1 is needed before anything renders.
			if ((this.activity.phoneFlag) && (this.activity.taskFlag)) { //布尔值都被置成真了
				this.activity.descView.setText("完成以下任务额外奖励"
						+ this.activity.bonus + AppSettings.currencyName);  
				// A bound phone greys the row and disables its layout, so the row can no longer be
				// tapped.
				if (this.activity.phoneBound) {//手机已经绑定，显示为已完成
					this.activity.phoneDecView.setText("已完成");
					this.activity.phoneDecView.setTextColor(Color
							.parseColor("#99000000"));
					this.activity.phoneArrowView.setVisibility(View.GONE);
					this.activity.phoneNumLayout.setEnabled(false);
				} else { //手机未绑定，显示为50+
					this.activity.phoneDecView.setText("50+达人币");
					this.activity.phoneDecView.setTextColor(Color
							.parseColor("#FF4E4E"));
					this.activity.phoneArrowView.setVisibility(View.VISIBLE);
					this.activity.phoneNumLayout.setEnabled(true);
				}
				if (this.activity.taskDone) { //任务已完成
					this.activity.taskDecView.setText("已完成");
					this.activity.taskDecView.setTextColor(Color
							.parseColor("#99000000"));
					this.activity.taskArrowView.setVisibility(View.GONE);
					this.activity.taskLayout.setEnabled(false);
				} else if (this.activity.task != null) { // task已经非空了
					this.activity.taskDecView.setText("+"
							+ this.activity.task.getApkScoreInstall() + AppSettings.currencyName);
					this.activity.taskDecView.setTextColor(Color
							.parseColor("#FF4E4E"));
					this.activity.taskArrowView.setVisibility(View.VISIBLE);
					this.activity.taskLayout.setEnabled(true); 
				}
				// claimed true means the gift was already taken. This state is checked before
				// the other conditions.
				if (this.activity.claimed) {//礼包已领取
					// Padding is set again after each setBackgroundResource because a new
					// background drawable can replace the view's padding.
					this.activity.getGiftButton.setEnabled(false);
					this.activity.getGiftButton
							.setBackgroundResource(R.drawable.bukelingqu);
					this.activity.getGiftButton.setText("已领取礼包");
					this.activity.getGiftButton.setPadding(50, 10, 50, 10);
				}else if ((!this.activity.phoneBound) || (!this.activity.taskDone)
						|| (!this.activity.phoneEnabled)
						|| (!this.activity.taskEnabled)) {
					// The button is clickable only when the phone is bound, the task is done, and
					// phoneEnabled and taskEnabled are both true. Any one of these four being
					// false greys the button and resets its text.
					this.activity.getGiftButton.setEnabled(false);
					this.activity.getGiftButton.setText("领取礼包");
					this.activity.getGiftButton
							.setBackgroundResource(R.drawable.bukelingqu);
					this.activity.getGiftButton.setPadding(50, 10, 50, 10); 
				} else {
					// This branch does not set the text, so the button keeps the label it already
					// had.
					this.activity.getGiftButton.setEnabled(true);
					this.activity.getGiftButton
							.setBackgroundResource(R.drawable.button_selector);
					this.activity.getGiftButton.setPadding(50, 10, 50, 10); 
				}
			}
			break;
		default:
			break;
		}
	}
}
