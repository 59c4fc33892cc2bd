/*
 * Opens FreeUseDetailAct for a tapped free trial row, passing that row's item as "freeuseinfo" and
 * the fragment's baseUrl as "baseUrl".
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.activity.FreeUseDetailAct;

import java.io.Serializable;

final class FreeUseItemClickListener implements
		AdapterView.OnItemClickListener {
	final  FreeUseFragment owner;

	FreeUseItemClickListener(FreeUseFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent(
				this.owner.getActivity(), FreeUseDetailAct.class);
		// position indexes freeUseList directly, which matches the rows because the adapter shows
		// this same list.
		intent.putExtra("freeuseinfo",
				(Serializable) this.owner.freeUseList.get(position));
		intent.putExtra("baseUrl", this.owner.baseUrl);
		this.owner.startActivity(intent);
	}
}
