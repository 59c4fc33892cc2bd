package cn.calrofen.activity.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches one row's views, found once at inflation, and is stored as the row's tag.
 */
final class SignViewHolder {
	final SignListAdapter signListAdapter;
	TextView descText;
	Button actionButton;

	SignViewHolder(SignListAdapter signListAdapter) {
		super();
		this.signListAdapter = signListAdapter;
	}

}
