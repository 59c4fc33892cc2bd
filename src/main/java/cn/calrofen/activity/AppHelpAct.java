/*
 * Shows a four-page swipeable help carousel: a ViewPager backed by a fragment pager adapter over
 * four BannerFragment instances numbered 0 to 3.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Window;

import cn.calrofen.activity.adapter.CouponFragmentPagerAdapter;
import cn.calrofen.activity.fragment.BannerFragment;

import java.util.ArrayList;
import java.util.List;

public class AppHelpAct extends FragmentActivity {
	private ViewPager pager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_lunbo);
		pager=(ViewPager) findViewById(R.id.viewpager_lunbo);
		List<Fragment> list=new ArrayList<Fragment>();
		// Each fragment is given its index, 0 through 3, in list order.
		for(int i=0;i<4;i++){
			list.add(new BannerFragment(i));
		}
		FragmentManager fm=getSupportFragmentManager();
		pager.setAdapter(new CouponFragmentPagerAdapter(fm, list));
	}
}
