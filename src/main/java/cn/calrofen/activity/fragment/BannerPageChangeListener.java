/*
 * Keeps the banner's dot indicator in step with the pager: on each page selection every dot is
 * reset to the normal color, and only the dot whose index equals the selected position gets the
 * selected color.
 */
package cn.calrofen.activity.fragment;

import android.support.v4.view.ViewPager;

//广告播放监听事件
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MakeMoneyFragment fragment;

    BannerPageChangeListener(MakeMoneyFragment fragment) {
	this.fragment = fragment;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
	if (fragment.dotViews.size() > 0) {
	    for (int j = 0; j < fragment.dotViews.size(); j++) {
		fragment.dotViews.get(j).setBackgroundColor(
			fragment.normalDotColor);
		if (position == j)
		    fragment.dotViews.get(j).setBackgroundColor(
			    fragment.selectedDotColor);
	    }
	}
    }
}
