/*
 * Counts down in one-second ticks, posting the remaining seconds to the Handler as message 1001
 * and posting finishMessage (1002) at the end; a null Handler receives nothing.
 */
package cn.calrofen.activity.tool;

import android.os.CountDownTimer;
import android.os.Handler;

public final class ResendCodeTimer extends CountDownTimer {
	public static int finishMessage = 1002;
	private Handler handler = null;

	public ResendCodeTimer(long millisInFuture, Handler handler) {
		super(millisInFuture, 1000);
		this.handler = handler;
	}

	@Override
	public void onFinish() {
		if (handler != null) {
			handler.obtainMessage(finishMessage, "获取验证码").sendToTarget();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (handler != null) {
			// Division truncates, so 5999 ms left shows as 5s.
			handler.obtainMessage(1001, (millisUntilFinished / 1000) + "s 后重发").sendToTarget();
		}
	}
}
