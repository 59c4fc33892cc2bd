/*
 * Feeds a ViewPager from a fixed list of fragments, one page per list entry.
 */
package cn.calrofen.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

//选项卡的适配器
public final class CouponFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The caller's list is kept by reference, so later changes to it change the page count and
	 * pages.
	 */
	private List<Fragment> fragments;

	public CouponFragmentPagerAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Deferring to the base class returns POSITION_UNCHANGED, so existing pages are kept when
		// notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}
}
