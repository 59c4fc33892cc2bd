/*
 * A ViewPager with only the two standard constructors and no added behaviour, so it pages exactly
 * as ViewPager does.
 */
package cn.calrofen.activity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home banner's pager.
 */
public class ChildViewPager extends ViewPager {

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
