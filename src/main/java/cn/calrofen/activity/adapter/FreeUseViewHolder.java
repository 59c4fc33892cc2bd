/*
 * Caches one FreeUseAdpt row's icon, title, price, description and use button, plus the adapter
 * that created it.
 */
package cn.calrofen.activity.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FreeUseViewHolder {
	final FreeUseAdpt adapter;
	ImageView iconView;
	TextView titleText, priceText, descText;
	Button useButton;

	FreeUseViewHolder(FreeUseAdpt freeUseAdpt) {
		super();
		this.adapter = freeUseAdpt;
	}

}
