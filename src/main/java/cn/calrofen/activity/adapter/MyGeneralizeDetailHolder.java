package cn.calrofen.activity.adapter;

import android.widget.TextView;

/**
 * Holds one row's three text views plus a back-reference to its adapter.
 */
final class MyGeneralizeDetailHolder {

	final MyGeneralizeDetailAdpt adapter;
	TextView firstView, secondView, thirdView;

	MyGeneralizeDetailHolder(MyGeneralizeDetailAdpt adapter) {
		this.adapter = adapter;
	}
}
