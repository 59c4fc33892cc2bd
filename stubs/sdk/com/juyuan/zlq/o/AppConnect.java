/*
 * Stand-in for the Waps offer-wall SDK (com.juyuan.zlq.o), which no registry serves: keeps the
 * points balance in the "waps_points" SharedPreferences file. Showing the walls earns nothing;
 * only addPoints, which the app never calls, credits points as the wall would after a finished
 * offer.
 */
package com.juyuan.zlq.o;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class AppConnect {

	private static final String KEY = "points";

	private final Context ctx;

	private AppConnect(Context ctx) {
		this.ctx = ctx.getApplicationContext();
	}

	public static AppConnect getInstance(String appId, String channel, Context ctx) {
		return getInstance(ctx);
	}

	public static AppConnect getInstance(Context ctx) {
		return new AppConnect(ctx);
	}

	public void setWeixinAppId(String appId, Context ctx) {
	}

	public void close() {
	}

	public void showAppOffers(Context ctx) {
		Toast.makeText(ctx, "积分墙", Toast.LENGTH_SHORT).show();
	}

	public void showShareOffers(Context ctx) {
		Toast.makeText(ctx, "积分墙", Toast.LENGTH_SHORT).show();
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", prefs(ctx).getInt(KEY, 0));
	}

	/** Takes amount off and reports the total left; fails when the balance is short. */
	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		int total = prefs(ctx).getInt(KEY, 0);
		if (amount > total) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		prefs(ctx).edit().putInt(KEY, total - amount).commit();
		notifier.getUpdatePoints("积分", total - amount);
	}

	/** Credits points as the wall does after a finished offer. The app never calls this. */
	public static void addPoints(Context ctx, int amount) {
		prefs(ctx).edit().putInt(KEY, prefs(ctx).getInt(KEY, 0) + amount).commit();
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("waps_points", Context.MODE_PRIVATE);
	}
}
