package cn.calrofen.activity.fragment;

import android.support.v4.view.ViewPager;

//广告播放监听事件
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MakeMoneyFragment fragment;

    BannerPageChangeListener(MakeMoneyFragment makemoneyfragment) {
	fragment = makemoneyfragment;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
	if (fragment.dotViews.size() > 0) {
	    for (int j = 0; j < fragment.dotViews.size(); j++) {
		fragment.dotViews.get(j).setBackgroundColor(
			fragment.normalDotColor);
		if (i == j)
		    fragment.dotViews.get(j).setBackgroundColor(
			    fragment.selectedDotColor);
	    }
	}
    }
}
