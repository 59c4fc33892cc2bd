/*
 * Stand-in for the Dianle offer-wall SDK (com.juyuanbcs), which no registry serves: keeps the
 * points balance in the "dianle_points" SharedPreferences file. Showing the wall earns nothing;
 * only addPoints, which the app never calls, credits points as the wall would after a finished
 * offer.
 */
package com.juyuanbcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class DevInit {

	private static final String KEY = "points";

	public static void initGoogleContext(Context ctx, String appId) {
	}

	public static void showOffers(Context ctx) {
		Toast.makeText(ctx, "积分墙", Toast.LENGTH_SHORT).show();
	}

	public static void getTotalMoney(Context ctx, GetTotalMoneyListener listener) {
		listener.getTotalMoneySuccessed("积分", prefs(ctx).getLong(KEY, 0));
	}

	public static void setTotalMoney(Context ctx, int total, SetTotalMoneyListener listener) {
		prefs(ctx).edit().putLong(KEY, total).commit();
		listener.setTotalMoneySuccessed("积分", total);
	}

	/**
	 * Takes amount off and reports the balance left, or fails when the balance is short. The
	 * report is posted to the main thread, as the caller saves what it spent only after this call.
	 */
	public static void spendMoney(Context ctx, final int amount, final SpendMoneyListener listener) {
		final long balance = prefs(ctx).getLong(KEY, 0);
		if (amount <= balance) {
			prefs(ctx).edit().putLong(KEY, balance - amount).commit();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (amount > balance) {
					listener.spendMoneyFailed("积分不足");
				} else {
					listener.spendMoneySuccess(balance - amount);
				}
			}
		});
	}

	/** Credits points as the wall does after a finished offer. The app never calls this. */
	public static void addPoints(Context ctx, int amount) {
		prefs(ctx).edit().putLong(KEY, prefs(ctx).getLong(KEY, 0) + amount).commit();
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("dianle_points", Context.MODE_PRIVATE);
	}
}
