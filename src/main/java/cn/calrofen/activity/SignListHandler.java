/*
 * On message 1 from AdvertisementDetailAct, closes the loading dialog and builds the activity's
 * apkTask. When signs has been loaded, it also fills signList with a SignListAdapter for that
 * task.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Message;

import cn.calrofen.activity.adapter.SignListAdapter;

final class SignListHandler extends Handler {
	
	private final AdvertisementDetailAct activity;

	SignListHandler(AdvertisementDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.activity.loadingDialog.dismiss();
			// buildApkTask must run before the adapter is made, because the adapter reads
			// apkTask's package name.
			this.activity.buildApkTask();
			if (this.activity.signs != null) {
				SignListAdapter adapter = new SignListAdapter(this.activity,
						this.activity.signs,
						this.activity.apkTask.getApkPackageName(),
						this.activity.apkTask,this.activity.baseUrl);
				this.activity.signList.setAdapter(adapter);
			}
		}
	}
}
