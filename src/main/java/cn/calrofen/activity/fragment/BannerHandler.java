/*
 * Drives the banner auto-scroll: each message with what 1 moves the fragment's pager one page
 * ahead, wraps to page 0 after the last dot, and re-posts itself after 5000 ms, so the rotation
 * keeps going.
 */
package cn.calrofen.activity.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

//广告栏的handler
final class BannerHandler extends Handler {
    final MakeMoneyFragment fragment;

    BannerHandler(MakeMoneyFragment fragment, Looper looper) {
	super(looper);
	this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
	super.handleMessage(message);
	switch (message.what) {
	default:
	    break;

	case 1:
	    // Example: with 3 dots, page 2 gives next 3, which equals the dot count and resets to 0.
	    int next = 1 + fragment.bannerPager.getCurrentItem();
	    if (next == fragment.dotViews.size())
		next = 0;
	    fragment.bannerPager.setCurrentItem(next);
	    fragment.bannerHandler.sendEmptyMessageDelayed(1, 5000L);
	    break;
	}
    }
}
