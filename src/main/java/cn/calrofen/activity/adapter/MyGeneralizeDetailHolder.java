package cn.calrofen.activity.adapter;

import android.widget.TextView;

/**
 * Holds one row's description, money and time views plus a back-reference to its adapter.
 */
final class MyGeneralizeDetailHolder {

	final MyGeneralizeDetailAdpt adapter;
	TextView descText, moneyText, timeText;

	MyGeneralizeDetailHolder(MyGeneralizeDetailAdpt adapter) {
		this.adapter = adapter;
	}
}
