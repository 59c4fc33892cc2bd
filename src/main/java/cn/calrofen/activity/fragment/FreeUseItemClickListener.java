package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.activity.FreeUseDetailAct;

import java.io.Serializable;

final class FreeUseItemClickListener implements
		AdapterView.OnItemClickListener {
	final  FreeUseFragment owner;

	FreeUseItemClickListener(FreeUseFragment paramFreeUseFragment) {
		this.owner = paramFreeUseFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Intent localIntent = new Intent(
				this.owner.getActivity(), FreeUseDetailAct.class);
		// The position indexes freeUseList in the adapter's order. baseUrl travels with the item,
		// and the receiving activity must read the same extra keys.
		localIntent.putExtra("freeuseinfo",
				(Serializable) this.owner.freeUseList.get(paramInt));
		localIntent.putExtra("baseUrl", this.owner.baseUrl);
		this.owner.startActivity(localIntent);
	}
}
