/*
 * Opens FreeUseDetailAct for one row's trial when it is tapped, and passes the trial and the
 * adapter's base URL along as extras.
 */
package cn.calrofen.activity.adapter;

import android.content.Intent;
import android.view.View;

import cn.calrofen.activity.FreeUseDetailAct;
import cn.calrofen.activity.bean.Free_TrialInfo;

/**
 * Click listener that holds a reference to its FreeUseAdpt and its row's trial.
 */
final class FreeUseClickListener implements View.OnClickListener {
	final FreeUseAdpt adapter;
	final Free_TrialInfo info;

	FreeUseClickListener(FreeUseAdpt freeUseAdpt, Free_TrialInfo info) {
		super();
		this.adapter = freeUseAdpt;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, FreeUseDetailAct.class);
		// putExtra only accepts this object because Free_TrialInfo is Serializable or Parcelable.
		// The trial is stored under "freeuseinfo".
		intent.putExtra("freeuseinfo", info);
		intent.putExtra("baseUrl", adapter.baseUrl);
		adapter.context.startActivity(intent);
	}

}
