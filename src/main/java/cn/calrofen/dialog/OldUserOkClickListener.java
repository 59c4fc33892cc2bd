/*
 * On the OK tap of the returning-user welcome, clears the application's Q flag and then dismisses
 * the dialog.
 */
package cn.calrofen.dialog;

import android.view.View;

final class OldUserOkClickListener implements View.OnClickListener {
	final OldUserWelcomeDialog dialog;
	OldUserOkClickListener(OldUserWelcomeDialog dialog)
	{
	this.dialog=dialog;
}

 	@Override
	public final void onClick(View v)
 {
	this.dialog.application.setFlagQ(false);
	this.dialog.dismiss();
}
}
