package cn.calrofen.activity.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.calrofen.activity.widget.ChildViewPager;

//广告栏的handler
final class BannerHandler extends Handler {
    final MakeMoneyFragment fragment;

    BannerHandler(MakeMoneyFragment makemoneyfragment, Looper looper) {
	super(looper);
	fragment = makemoneyfragment;
    }

    public final void handleMessage(Message message) {
	super.handleMessage(message);
	switch (message.what) {
	default:
	    break;

	case 1:
	    int i = 1 + fragment.bannerPager.getCurrentItem();
	    ChildViewPager childviewpager = fragment.bannerPager;
	    if (i == fragment.dotViews.size())
		i = 0;
	    childviewpager.setCurrentItem(i);
	    fragment.bannerHandler.sendEmptyMessageDelayed(1, 5000L);
	    break;
	}
    }
}
