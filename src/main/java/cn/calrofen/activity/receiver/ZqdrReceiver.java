/*
 * On any broadcast it starts the daily retention report when "keep" is not today's date. On screen
 * unlock, if the notification switch is on, it shows a reminder chosen by the days since the
 * stored last-login date. getCheckInState both reads and rewrites that date. After a reminder, the
 * next one needs another gap of at least two days. daysBetween counts whole calendar days from
 * day-of-year fields, adding or subtracting year lengths across years.
 */
package cn.calrofen.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.DateUtil;
import cn.calrofen.activity.widget.MyNotification;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
  *留存率统计接受器，用于统计用户保留状态
 */
public class ZqdrReceiver extends BroadcastReceiver {
	private SharedPreferences prefs;
	public final static String TAG = ZqdrReceiver.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = context.getSharedPreferences(AppSettings.loginDataKey, Context.MODE_PRIVATE);
 		//===========留存率统计=================
		 String date = PrefUtil.getString(context, "keep", "2014-11-12");
		 Log.d(TAG, "-------------onReceive---------------date:"+date);
		 if(!date.equals(DateUtil.today())){  //如果不相等，则代表今天还没有请求当天留存统计
			 new KeepRateTask(this, context).execute();
		 }
		String action = intent.getAction();
		if(action.equals(Intent.ACTION_USER_PRESENT)){  //解锁屏幕
			System.out.println(prefs.getInt(AppSettings.informSwitchKey, 1)+"<<<<<<<<<<<<<<<<<<<<");
     		if(1==prefs.getInt(AppSettings.informSwitchKey, 1)){
     			System.out.println("打开状态<<<<<<<<<<<<<<<<");
     			// 只计算一次，计算时会更新保存的日期
     			int checkInState = getCheckInState();
     			System.out.println(checkInState+"<<<<<<,,--------------------");
     			// 3 means a gap of 2 to 6 days and 7 means 7 or more; 0 (gap under 2, negative or
     			// unusable dates) shows nothing.
     			if(checkInState == 3){
     				MyNotification showNotify = new MyNotification(context,1002, 3);
     				showNotify.showNotification();
     				return;
     			}else if(checkInState == 7){
     				MyNotification showNotify = new MyNotification(context,1002, 7);
     				showNotify.showNotification();
     				return;
     			}
     		}else{
     			System.out.println("关闭状态<<<<<<<<<<<<<<<<<<<<");
     			return;
     		}
		}
	}
	/**
	 * 根据签到情况判断是否需要提醒
	 */
	private int getCheckInState(){
		int returnState = 0;
		String checkDate = prefs.getString(AppSettings.lastLoginDateKey, "2015-05-15");
		String currentDate = DateUtil.today();
		// Empty dates give state 0, so no reminder is shown.
		if(checkDate == null || "".equals(checkDate) || currentDate == null || "".equals(currentDate)){
			return returnState;
		}
		int checkinDay = daysBetween(DateUtil.parseDate(checkDate, "yyyy-MM-dd"), DateUtil.parseDate(currentDate, "yyyy-MM-dd"));
		// Example: a 4-day gap stores today and returns 3; a later unlock on the same day then
		// sees a gap of 0 and returns 0.
		if(checkinDay >= 2 && checkinDay < 7){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(AppSettings.lastLoginDateKey, DateUtil.today());
			editor.commit();
			returnState = 3;
		}else if(checkinDay >= 7){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(AppSettings.lastLoginDateKey, DateUtil.today());
			editor.commit();
			returnState = 7;
		}
		return returnState;
	}
	/**  
	 * 计算两个日期之间相差的天数  
	 * @param date1
	 * @param date2  
     * @return 返回相差天数  
     */ 
	public static int daysBetween(Date date1, Date date2)
    {
		int days = 0;
		Calendar cal1 = new GregorianCalendar();
		cal1.setTime(date1);

		Calendar cal2 = new GregorianCalendar();
		cal2.setTime(date2);

		// Only day-of-year and year are compared, so times of day are ignored. Example: day 360 of
		// a 365-day year to day 3 of the next year gives 3 - 360 = -357, and the loop adds 365 to
		// reach 8.
		days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);

		System.out.println("days=" + days);

		int y2 = cal2.get(Calendar.YEAR);
		if (cal1.get(Calendar.YEAR) < y2) {
			do {
				days += cal1.getActualMaximum(Calendar.DAY_OF_YEAR); // 得到当年的实际天数

				cal1.add(Calendar.YEAR, 1); // 加一年的时间
			} while (cal1.get(Calendar.YEAR) != y2);
		} else if (cal1.get(Calendar.YEAR) > y2) { // date1在后面的年份（如改过时钟），逐年减去天数，结果为负
			do {
				// Example: day 3 to day 360 of the previous 365-day year starts at 357, then
				// subtracts 365 to reach -8, which getCheckInState treats as no reminder.
				cal1.add(Calendar.YEAR, -1); // 减一年的时间
				days -= cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
			} while (cal1.get(Calendar.YEAR) != y2);
		}

		return days;
    }
}
