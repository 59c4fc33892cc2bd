/*
 * Displays the activity_makeactivity layout and adds no behaviour beyond what BaseActivity
 * supplies.
 */
package cn.calrofen.activity;

import android.os.Bundle;

public class ActivityAct extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makeactivity);
	}
}
