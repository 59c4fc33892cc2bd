/*
 * Row view holder that keeps a row's single TextView together with the adapter that created it.
 */
package cn.calrofen.activity.adapter;

import android.widget.TextView;

final class NormalProblemHolder {

	final NormalProblemAdpt adapter;
	TextView textView;

	NormalProblemHolder(NormalProblemAdpt normalProblemAdpt) {
		this.adapter = normalProblemAdpt;
	}
}
