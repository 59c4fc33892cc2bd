/*
 * Caches one SignListAdapter row's description text and action button. It also keeps the button's
 * inflated background and text colours, which type "2" rows put back.
 */
package cn.calrofen.activity.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

final class SignViewHolder {
	final SignListAdapter signListAdapter;
	TextView descText;
	Button actionButton;
	// The button's background and text colours as inflated.
	Drawable buttonBackground;
	ColorStateList buttonTextColors;

	SignViewHolder(SignListAdapter signListAdapter) {
		super();
		this.signListAdapter = signListAdapter;
	}

}
