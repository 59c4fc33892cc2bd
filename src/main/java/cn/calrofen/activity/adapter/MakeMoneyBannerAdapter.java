/*
 * Supplies banner pages to a ViewPager, one per banner in the MakeMoneyInfo. Each page is drawn on
 * the caller's prebuilt page view at the same index. Each page's image is loaded by ImageLoader
 * from the base URL and icon and sized to the screen width, and gets a BannerClickListener that
 * opens the banner's screen. The page view itself is the key object, which isViewFromObject
 * matches by identity.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.BannerInfo;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class MakeMoneyBannerAdapter extends PagerAdapter {

	Context context;
	private MakeMoneyInfo makeMoneyInfo;
	private List<View> pageViews;
	
	public MakeMoneyBannerAdapter(Context context, MakeMoneyInfo makeMoneyInfo, List<View> pageViews) {
		this.context = context;
		this.makeMoneyInfo = makeMoneyInfo;
		this.pageViews = pageViews;
	}

	/**
	 * Pages are never removed from the container here. instantiateItem detaches and re-adds the
	 * same view instead.
	 */
	@Override  
    public void destroyItem(View container, int position, Object object) {   
    }
	@Override
	public int getCount() {
		return makeMoneyInfo.getBannerImageUrls().size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		BannerInfo bannerInfo = makeMoneyInfo.getBannerImageUrls().get(position);
	
		// With an empty pageViews list, the container itself is returned as the page object.
		if (pageViews.size() > 0) {
			// pageViews needs a view for each banner index, or get(position) throws.
			ImageView makeMoneyBannerIv = (ImageView) pageViews.get(position).findViewById(R.id.iv_makemoney_banner);
			makeMoneyBannerIv.setOnClickListener(new BannerClickListener(this, bannerInfo));
			int width = ((Activity) context).getResources().getDisplayMetrics().widthPixels;
			// The height keeps a 480:130 ratio to the width: a 720-pixel screen gives 720 / 480 *
			// 130 = 195 pixels.
			int height = (int) (width*1.0/480*130);
			makeMoneyBannerIv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(makeMoneyInfo.getBaseUrl(),bannerInfo.getIcon()), makeMoneyBannerIv);
			// Removing the view first keeps addView from throwing IllegalStateException if the
			// view is still attached from an earlier instantiation.
			container.removeView(pageViews.get(position));
			container.addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}
		return container;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	
		return view == (object);
	}

	
}
