/*
 * Merges new values into the application's shared PersonalInfo, creating one if none exists, and
 * stores it back. Each argument that is an empty string leaves its field unchanged.
 */
package cn.calrofen.net.util;

import android.content.Context;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;

/**
 * @Description: 个人信息更新器
 */
public final class PersonalInfoUpdater {

	/**
	 * 空字符串表示该项不更新
	 */
	public static void updatePersonalInfo(final Context context,
			String totalScore, String todayScore, String couponNum,
			String exchangeTimes) {
		ZqdrApplication mApplication = (ZqdrApplication) context
				.getApplicationContext();
		PersonalInfo myPersonalInfo = mApplication.getPersonalInfo();
		if (myPersonalInfo == null)
		{
			myPersonalInfo = new PersonalInfo();
		}
		// Arguments must be non-null, since each one is compared with equals. Example: ("120", "",
		// "3", "") sets total score 120 and coupon count 3, and keeps today score and exchange
		// times.
		if (!totalScore.equals("")) {
			myPersonalInfo.setTotalScore(totalScore);
		}
		if (!todayScore.equals("")) {
			myPersonalInfo.setTodayScore(todayScore);
		}
		if (!couponNum.equals("")) {
			myPersonalInfo.setCouponNum(couponNum);
		}
		if (!exchangeTimes.equals("")) {
			myPersonalInfo.setExchangeTimes(exchangeTimes);
		}
		mApplication.setPersonalInfo(myPersonalInfo);// 刷新个人信息
	}
}
