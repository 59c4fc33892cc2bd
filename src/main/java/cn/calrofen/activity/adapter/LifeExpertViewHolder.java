/*
 * Caches one LifeExpertAdpt row's icon, title and description views, plus the adapter that created
 * it.
 */
package cn.calrofen.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LifeExpertViewHolder {

	final LifeExpertAdpt adapter;
	ImageView iconView;
	TextView titleText, descText;

	LifeExpertViewHolder(LifeExpertAdpt adpt) {
		this.adapter = adpt;
	}

}
