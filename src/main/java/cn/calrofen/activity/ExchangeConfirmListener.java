/*
 * On confirm, compares the chosen amount with the activity's balance. If the amount is affordable,
 * it copies the account text into the activity and calls submitExchange. Otherwise it shows
 * WithdrawFailDialog, sized from the current screen metrics.
 */
package cn.calrofen.activity;

import android.util.DisplayMetrics;
import android.view.View;

import cn.calrofen.dialog.WithdrawFailDialog;

// 点击确认按钮监听器（提交兑换）
final class ExchangeConfirmListener implements View.OnClickListener {
	final  ExchangeActivityChild activity;
	ExchangeConfirmListener(ExchangeActivityChild activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		// 判断如果选择的金额不大于当前用户余额   提交兑换 
		// 如果选择的金额大于当前用户余额弹出提示
		float balance = Float.parseFloat(this.activity.formattedBalance);
		if (this.activity.amountValue <= balance) {
			//传值
			this.activity.account=this.activity.accountInput.getText().toString();
			// 提交兑换
			activity.submitExchange();
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			// 弹出兑换失败弹窗
			WithdrawFailDialog dialog = new WithdrawFailDialog(
					activity, metrics);
			// 显示兑换失败弹窗
			dialog.show();
		}

	}
}
