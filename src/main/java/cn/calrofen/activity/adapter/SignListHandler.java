/*
 * Reacts to messages from the adapter's countdown. Message 1001 is only logged as a tick.
 * ResendCodeTimer.finishMessage sends a local "timeend" broadcast carrying the adapter's
 * timedType, timedPackageName and timedSignType, which reaches the ClockReceiver that
 * SignClickListener registered.
 */
package cn.calrofen.activity.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import cn.calrofen.activity.tool.ResendCodeTimer;
import cn.calrofen.activity.util.Logger;

final class SignListHandler extends Handler {

	final SignListAdapter adapter;

	SignListHandler(SignListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (msg.what == 1001) {
			Logger.log("test", "下载状态跟踪" + "---------->正在倒计时");

		} else if (msg.what == ResendCodeTimer.finishMessage) {
			Logger.log("test", "下载状态跟踪" + "---------->倒计时完成");
			Intent intent = new Intent();
			intent.setAction("timeend");
			intent.putExtra("type", adapter.timedType);
			intent.putExtra("packageName", adapter.timedPackageName);
			intent.putExtra("signtype", adapter.timedSignType);
			LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);

		}
	}
}
