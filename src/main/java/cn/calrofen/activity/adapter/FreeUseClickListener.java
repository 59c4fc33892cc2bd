package cn.calrofen.activity.adapter;

import android.view.View;

/**
 * Click listener that holds a reference to its FreeUseAdpt.
 */
final class FreeUseClickListener implements View.OnClickListener {
	final FreeUseAdpt adapter;

	FreeUseClickListener(FreeUseAdpt freeUseAdpt) {
		super();
		this.adapter = freeUseAdpt;
	}

	@Override
	public void onClick(View tempv) {

	}

}
