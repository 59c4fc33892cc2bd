package cn.calrofen.activity.adapter;

import android.widget.TextView;

import cn.calrofen.activity.widget.CollapsibleTextView;

/**
 * Holds one notice row's date, title and collapsible content.
 */
final class InformViewHolder {
	final InformAdpt adapter;
	TextView dateText, titleText;
	CollapsibleTextView contentView;

	InformViewHolder(InformAdpt adpt) {
		this.adapter = adpt;
	}

}
