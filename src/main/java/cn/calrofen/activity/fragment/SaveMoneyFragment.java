/*
 * Builds the three-tab save-money screen: a ViewPager of three child fragments, three clickable
 * tabs with coloured labels, and a cursor line under the selected tab. onCreateView sizes the
 * cursor, marks the first tab as selected and attaches SaveMoneyPageListener. That listener reads
 * currentIndex, tabStep, the labels and cursorLine from this fragment to recolour labels and slide
 * the cursor on each page change. Tab clicks only change the pager's page, so visual updates go
 * through the listener.
 */
package cn.calrofen.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.adapter.CouponFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是省钱tab的Fragment
 */
public final class SaveMoneyFragment extends Fragment implements
		View.OnClickListener {

	private ViewPager viewPager;

	
	ImageView cursorLine;
	/**
	 * Pixel distance between adjacent cursor positions; set in onCreateView.
	 */
	int tabStep;
	/**
	 * Index of the page the cursor now sits under; the page listener animates from it and then
	 * overwrites it.
	 */
	int currentIndex = 0;
	
	TextView freeUseLabel;
	TextView lifeLabel;
	TextView couponLabel;

	private LinearLayout freeUseTab;
	private LinearLayout lifeTab;
	private LinearLayout couponTab;

	private View rootView;
	private int offset = 0;
	private int tabWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = View.inflate(getActivity(), R.layout.fragment_savemoney,
				null);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		cursorLine = (ImageView) rootView.findViewById(R.id.iv_bottom_line);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3, 4);
		cursorLine.setLayoutParams(lp);
		// tabWidth equals screenWidth / 3, so offset works out to 0 and tabStep to one tab width:
		// a 1080-pixel screen gives 360, 0 and 360.
		tabWidth = screenWidth / 3;
		offset = (screenWidth / 3 - tabWidth) / 2;// 计算偏移量
		Log.i("MainActivity", "offset=" + offset);
		// 设置偏差
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				tabWidth, 4);
		lp2.setMargins(offset, 0, 0, 0);
		// These params replace the ones set above, with the same width and a left margin of
		// offset.
		cursorLine.setLayoutParams(lp2);
		tabStep = offset + tabWidth + offset;

		freeUseLabel = (TextView) rootView.findViewById(R.id.tv_savebiaoqian_shiyong);
		lifeLabel = (TextView) rootView.findViewById(R.id.tv_savebiaoqian_daren);
		couponLabel = (TextView) rootView.findViewById(R.id.tv_savebiaoqian_youhuiquan);
		
		// The first label starts highlighted to agree with currentIndex 0 and page 0; a recreated
		// view starts there again.
		currentIndex = 0;
		freeUseLabel.setTextColor(Color.parseColor("#ff4e4e"));
		lifeLabel.setTextColor(Color.parseColor("#99000000"));
		couponLabel.setTextColor(Color.parseColor("#99000000"));

		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_savemoney);
		viewPager
				.setOnPageChangeListener(new SaveMoneyPageListener(SaveMoneyFragment.this));

		freeUseTab = (LinearLayout) rootView
				.findViewById(R.id.ll_savemoney_chosecard_freeuse);
		lifeTab = (LinearLayout) rootView
				.findViewById(R.id.ll_savemoney_chosecard_life);
		couponTab = (LinearLayout) rootView
				.findViewById(R.id.ll_savemoney_chosecard_coupon);

		freeUseTab.setOnClickListener(SaveMoneyFragment.this);
		lifeTab.setOnClickListener(SaveMoneyFragment.this);
		couponTab.setOnClickListener(SaveMoneyFragment.this);
		
		// new设置adapter
		List<Fragment> childFragments = new ArrayList<Fragment>();
		// List order fixes page indexes: 0 free use, 1 life expert, 2 coupons, matching the tab
		// clicks and the listener's cases.
		childFragments.add(new FreeUseFragment());
		childFragments.add(new LifeExpertFragment());
		childFragments.add(new CouponFragment());

		// The pager adapter gets the activity's fragment manager, not this fragment's child
		// manager.
		FragmentManager childManager = getActivity()
				.getSupportFragmentManager();

		viewPager.setAdapter(new CouponFragmentPagerAdapter(childManager,
				childFragments));

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Changing the page fires the pager's page listener, which moves the cursor and recolours
		// the labels.
		switch (v.getId()) {
		case R.id.ll_savemoney_chosecard_freeuse:
			viewPager.setCurrentItem(0);
			break;
		case R.id.ll_savemoney_chosecard_life:
			System.out.println("*********1*******************");
			viewPager.setCurrentItem(1);
			break;
		case R.id.ll_savemoney_chosecard_coupon:
			System.out.println("**********2******************");
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

}
