/*
 * Receives messages from the countdown service that MLAdDeal.startCountDown starts. Ticks are only
 * logged; the finish message broadcasts "timeend" with the owner's actionType, pendingPackageName
 * and checkType, so those fields must be set before the countdown starts.
 */
package cn.calrofen.activity.apkad;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.calrofen.activity.tool.ResendCodeTimer;
import cn.calrofen.activity.util.Logger;

final class CountDownHandler extends Handler {

	public CountDownHandler(MLAdDeal mLAdDeal) {
		this.owner = mLAdDeal;
	}

	final MLAdDeal owner;

	@Override
	public final void handleMessage(Message msg) {
		// 处理倒计时消息，倒计时结束后发送timeend广播
		if (msg.what == 1001) {
			Logger.log("test", "下载状态跟踪---------->正在倒计时");
		} else if (msg.what == ResendCodeTimer.finishMessage) {
			Logger.log("test", "下载状态跟踪---------->倒计时完成");
			Intent it = new Intent();
			it.setAction("timeend");
			it.putExtra("type", owner.actionType);
			it.putExtra("packageName", owner.pendingPackageName);
			it.putExtra("signtype",owner.checkType);
			owner.context.sendBroadcast(it);
		}
	}
}
