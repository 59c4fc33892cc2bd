/*
 * Builds and posts a status-bar notification from a custom layout. For types 3 and 7, the title is
 * picked at random from one of two reminder lists in AppSettings. The constructor fetches the
 * notification service and prepares the layout views. showNotification then sets the text, adds a
 * tap action that opens LoginActivity, and posts under the given id, so posting again with the
 * same id replaces the earlier notification.
 */
package cn.calrofen.activity.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cn.calrofen.activity.LoginActivity;
import cn.calrofen.activity.R;
import cn.calrofen.activity.app.AppSettings;

public class MyNotification {

	private Context context;
	private int notificationId;
	private Notification notification;
	private NotificationManager manager;
	private int type= 1;

	public MyNotification(Context context,int notificationId,int type) {
		
		this.context = context;
		this.notificationId = notificationId;
		this.type = type;
		
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		
		// This flag is replaced, not combined, when showNotification sets its own flags.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notifcation);
	}

	private RemoteViews remoteViews;
	
	public void showNotification(){
		
		// Any other type leaves the title as the layout defines it.
		switch (type) {
		case 3:
			remoteViews.setTextViewText(R.id.notificationTitle, AppSettings.idleReminders[(int)Math.abs(Math.random()*10)]);
			break;
		case 7://提醒
			remoteViews.setTextViewText(R.id.notificationTitle, AppSettings.lapsedReminders[(int)Math.abs(Math.random()*10)]);
			break;

		default:
			break;
		}
		
		Intent intent = new Intent(context, LoginActivity.class);
		
		// The notification id doubles as the request code, so instances with different ids keep
		// separate pending intents.
		PendingIntent contentIntent = PendingIntent.getActivity(
				context, notificationId, intent, 0);
		
		//把布局文件赋值给我们的通知
		notification.contentIntent = contentIntent;
		
		notification.contentView = remoteViews;
		notification.tickerText = "消息提醒";
		notification.icon = R.drawable.icon;
		//设置点击通知消息后，通知消息自动消失
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		
		manager.notify(notificationId, notification);
	}


}
