/*
 * Turns a click on one of six amount buttons into a call to the activity's selectAmount with that
 * button's fixed value.
 */
package cn.calrofen.activity;

import android.view.View;

// 金额选择点击事件响应方法
final class ExchangeAmountListener implements View.OnClickListener {
	final  ExchangeActivityChild activity;
	ExchangeAmountListener(ExchangeActivityChild activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_dh_main_10:
			activity.selectAmount(10);
			break;
			case R.id.activity_dh_main_20:
			activity.selectAmount(20);
			break;
			case R.id.activity_dh_main_30:
			activity.selectAmount(30);
			break;
			case R.id.activity_dh_main_50:
			activity.selectAmount(50);
			break;
			case R.id.activity_dh_main_100:
			activity.selectAmount(100);
			break;
			case R.id.activity_dh_main_500:
			activity.selectAmount(500);
			break;
			// Any other view id still selects 20, so attaching this listener to an unlisted view
			// changes the amount instead of ignoring the click.
			default:
			activity.selectAmount(20);
			break;
		}
	}
}
