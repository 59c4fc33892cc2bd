/*
 * Caches one AdviceApt row's title and description views, plus the adapter that created it.
 */
package cn.calrofen.activity.adapter;

import android.widget.TextView;

final class AdviceViewHolder {
	final AdviceApt adviceApt;
	TextView titleText;
	TextView descText;

	AdviceViewHolder(AdviceApt adviceApt) {
		super();
		this.adviceApt = adviceApt;
	}

}
