/*
 * On the update button tap, starts an ApkUpgradeTask with the dialog's version JSON and its
 * Activity context, then cancels the dialog.
 */
package cn.calrofen.dialog;

import android.app.Activity;
import android.view.View;

import cn.calrofen.activity.task.ApkUpgradeTask;

final class UpdateClickListener implements View.OnClickListener {
	final UpdateDialog dialog;
	
	UpdateClickListener(UpdateDialog dialog) {
	this.dialog=dialog;
}

@Override
public final void onClick(View v) {
	new ApkUpgradeTask(this.dialog.jsonObject,(Activity) this.dialog.context).execute(new Void[0]);
	this.dialog.cancel();
}
}
