/*
 * Drives the once-a-second countdown on GoLognAct's verification-code button. Each message 1 takes
 * one off the activity's shared countdown field and posts the next message 1 through the
 * activity's timerHandler. At zero it resets the countdown and re-enables the button and the phone
 * field.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CountdownHandler extends Handler {

	private final GoLognAct activity;
	CountdownHandler(GoLognAct activity, Looper looper) {
		super(looper); 
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Trace from 120: the label reads "119秒后再次获取", then 118, and so on; the pass that
			// finds 0 takes the else branch instead.
			if (this.activity.countdown > 0) { //若获取后倒计时没结束
				this.activity.countdown--;  
				this.activity.checkCodeButton.setText("" + this.activity.countdown
						+ "秒后再次获取"); 
				// The countdown advances only because of this delayed re-send; without it the
				// label would stay on its current number.
				this.activity.timerHandler.sendEmptyMessageDelayed(1, 1000L);
			} else { //倒计时结束，显示为获取验证码
				// Restoring 120 here means the next countdown starts from the full value without
				// extra setup.
				this.activity.countdown = 120;
				this.activity.checkCodeButton.setText("获取验证码");
				this.activity.checkCodeButton.setEnabled(true);
				this.activity.checkCodeButton.setFocusable(true);
				this.activity.phoneEdit.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}
}
