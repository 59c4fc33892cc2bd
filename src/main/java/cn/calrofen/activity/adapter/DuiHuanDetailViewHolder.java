/*
 * Caches one DuiHuanDetailAdpt row's three text views, plus the adapter that created it.
 */
package cn.calrofen.activity.adapter;

import android.widget.TextView;

final class DuiHuanDetailViewHolder {
	final DuiHuanDetailAdpt adapter;
	TextView duihuanText;
	TextView dateText;
	TextView statusText;

	DuiHuanDetailViewHolder(DuiHuanDetailAdpt duiHuanDetailAdpt) {
		super();
		this.adapter = duiHuanDetailAdpt;
	}

}
