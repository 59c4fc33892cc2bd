/*
 * Stand-in for the Datouniao offer-wall SDK, which no registry serves: keeps the points balance
 * in the "datouniao_points" SharedPreferences file, through the Context set on AppConfig.
 * Showing the wall earns nothing; only addPoints, which the app never calls, credits points as
 * the wall would after a finished offer.
 */
package com.datouniao.AdPublisher;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class AppConnect {

	private static final String KEY = "points";

	private final Context ctx;

	private AppConnect(Context ctx) {
		this.ctx = ctx;
	}

	public static AppConnect getInstance(AppConfig config) {
		return new AppConnect(config.ctx);
	}

	public void close() {
	}

	public void ShowAdsOffers() {
		Toast.makeText(ctx, "积分墙", Toast.LENGTH_SHORT).show();
	}

	public void GetAmount(GetAmountNotifier notifier) {
		notifier.GetAmountResponse("积分", prefs(ctx).getFloat(KEY, 0));
	}

	/** Takes amount off and reports the balance left; fails when the balance is short. */
	public void SpendAmount(float amount, SpendNotifier notifier) {
		float balance = prefs(ctx).getFloat(KEY, 0);
		if (amount > balance) {
			notifier.GetSpendResponseFailed("积分不足");
			return;
		}
		prefs(ctx).edit().putFloat(KEY, balance - amount).commit();
		notifier.GetSpendResponse("积分", balance - amount);
	}

	/** Credits points as the wall does after a finished offer. The app never calls this. */
	public static void addPoints(Context ctx, float amount) {
		prefs(ctx).edit().putFloat(KEY, prefs(ctx).getFloat(KEY, 0) + amount).commit();
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("datouniao_points", Context.MODE_PRIVATE);
	}
}
