/*
 * Closes the withdrawal-failure dialog with cancel() when its cancel view is tapped, and leaves
 * the current activity open.
 */
package cn.calrofen.dialog;

import android.view.View;

final class FailCancelClickListener implements View.OnClickListener {
	final WithdrawFailDialog dialog;

	FailCancelClickListener(WithdrawFailDialog dialog) 
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
	}
}
