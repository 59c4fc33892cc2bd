/*
 * Closes the withdrawal-success dialog with dismiss() when its cancel view is tapped, and does
 * nothing else.
 */
package cn.calrofen.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final WithdrawSuccessDialog dialog;
	
	CancelClickListener(WithdrawSuccessDialog dialog)
	{
	this.dialog=dialog;
}

@Override
public final void onClick(View view)
{
	this.dialog.dismiss();
}
}
