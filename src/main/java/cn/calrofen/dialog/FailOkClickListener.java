/*
 * Handles the OK tap on the withdrawal-failure dialog by setting the application's R flag, opening
 * MainActivity and then finishing the current activity.
 */
package cn.calrofen.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.calrofen.activity.MainActivity;
import cn.calrofen.activity.app.ZqdrApplication;

final class FailOkClickListener implements View.OnClickListener {
	final WithdrawFailDialog dialog;

	FailOkClickListener(WithdrawFailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		((ZqdrApplication) this.dialog.context.getApplicationContext())
				.setFlagR(true);
		// The dialog's context must be an Activity, because it is cast both to start MainActivity
		// and to finish itself.
		Intent intent = new Intent(this.dialog.context,
				MainActivity.class);
		((Activity) this.dialog.context).startActivity(intent);
		((Activity) this.dialog.context).finish();
	}

}
