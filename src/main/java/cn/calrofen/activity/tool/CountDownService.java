package cn.calrofen.activity.tool;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

/**
 * Runs the one-minute trial countdown once a task's app is opened. Ticks (1001) and the finish
 * message (ResendCodeTimer.finishMessage) go to the handler set with setHandler, and the service
 * stops itself after the finish.
 */
public class CountDownService extends Service implements Handler.Callback {
	/**
	 * 60000 ms is one minute.
	 */
	private static final long TRIAL_TIME = 60000;
	private static Handler handler = null;
	private int startId;

	public static void setHandler(Handler handler) {
		CountDownService.handler = handler;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.startId = startId;
		// The timer reports here first, so the service knows when the countdown is over.
		new ResendCodeTimer(TRIAL_TIME, new Handler(this)).start();
		return START_NOT_STICKY;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (handler != null) {
			handler.obtainMessage(msg.what, msg.obj).sendToTarget();
		}
		if (msg.what == ResendCodeTimer.finishMessage) {
			stopSelf(startId);
		}
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
