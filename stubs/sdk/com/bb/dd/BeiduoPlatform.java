/*
 * Stand-in for the Beiduo offer-wall SDK, which no registry serves: keeps the points balance in
 * the "beiduo_points" SharedPreferences file. Showing the wall earns nothing; only addPoints,
 * which the app never calls, credits points as the wall would after a finished offer.
 */
package com.bb.dd;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;

public final class BeiduoPlatform {

	private static final String KEY = "points";

	/** Set by setAppId; getMoney and reduceMoney get no Context of their own. */
	private static Context context;

	public static void setAppId(Context ctx, String appId, String secret) {
		context = ctx.getApplicationContext();
	}

	public static void showOfferWall(Context ctx) {
		Toast.makeText(ctx, "积分墙", Toast.LENGTH_SHORT).show();
	}

	/** Reports the balance; fails with -1 before setAppId. */
	public static void getMoney(IGetListener listener) {
		if (context == null) {
			listener.getFailed(-1);
			return;
		}
		listener.getSuccess(prefs(context).getInt(KEY, 0), "积分");
	}

	/** Takes amount off and reports the balance left; fails with -1 when the balance is short. */
	public static void reduceMoney(int amount, IReduceListener listener) {
		int balance = context == null ? 0 : prefs(context).getInt(KEY, 0);
		if (amount > balance) {
			listener.reduceFailed(-1);
			return;
		}
		prefs(context).edit().putInt(KEY, balance - amount).commit();
		listener.reduceSuccess(balance - amount);
	}

	/** Credits points as the wall does after a finished offer. The app never calls this. */
	public static void addPoints(Context ctx, int amount) {
		prefs(ctx).edit().putInt(KEY, prefs(ctx).getInt(KEY, 0) + amount).commit();
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("beiduo_points", Context.MODE_PRIVATE);
	}
}
