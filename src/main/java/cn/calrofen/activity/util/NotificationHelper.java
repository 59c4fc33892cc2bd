/*
 * The constructor stores the NotificationManager in a static field, and static cancelNotification
 * uses it, so one helper must be constructed first.
 */
package cn.calrofen.activity.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public final class NotificationHelper {

	public Notification notification;

	public Context context;

	public static NotificationManager manager;

	public NotificationHelper(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static void cancelNotification(int id) {
		Log.i("adid", "clearAdid=" + id);
		manager.cancel(id);
	}
}
