/*
 * Entry screen that runs a device check and then shows either a first-run banner pager or the
 * login screen. If DeviceLoginChecker rejects the device, only a toast is shown and no layout is
 * set. On first login it fills a ViewPager with four BannerPromoFragment pages. Otherwise it shows
 * the login layout, spins a loading image, reads a stored check date and starts the make-money
 * center request. While the first-login flag holds, the back key is swallowed.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.calrofen.activity.adapter.CouponFragmentPagerAdapter;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.fragment.BannerPromoFragment;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.net.util.DeviceLoginChecker;
import cn.calrofen.net.util.MakeMoneyRequester;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends FragmentActivity {
	public static final String TAG = LoginActivity.class.getSimpleName();
	private String checkDate;
	private ImageView loadingImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (DeviceLoginChecker.checkDevice(this)) {
			if (AppSettings.isFirstLogin(LoginActivity.this)) {
				setContentView(R.layout.activity_lunbo);
				viewPager = (ViewPager) findViewById(R.id.viewpager_lunbo);
				List<Fragment> fragments = new ArrayList<Fragment>();
				// Indexes 0 to 3 each become one page, in pager order.
				for (int i = 0; i < 4; i++) {
					fragments.add(new BannerPromoFragment(i));
				}
				FragmentManager manager = getSupportFragmentManager();
				CouponFragmentPagerAdapter pagerAdapter = new CouponFragmentPagerAdapter(
						manager, fragments);
				viewPager.setAdapter(pagerAdapter);

			} else {
				// 将当前页面的layout设置为登录首页
				setContentView(R.layout.activity_login);
				// 初始化动画控件，启动动画
				loadingImage = (ImageView) this.findViewById(R.id.first_anmi);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.rote);
				// A linear interpolator keeps the rotation at constant speed instead of easing at
				// the ends of each cycle.
				animation.setInterpolator(new LinearInterpolator());
				if (animation != null) {
					loadingImage.startAnimation(animation);
				}

				// Falls back to the given date string when the preference was never stored.
				checkDate = PrefUtil.getString(this, "check_Date", "2014-10-28");

				MakeMoneyRequester.requestMakeMoneyCenter(this, null);
			}

		} else {
			ToastUtils.showToast(this, "该手机不可用或无网络");
		}

	}

	private ViewPager viewPager;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppSettings.isFirstLogin(LoginActivity.this)) {
				// Returning true marks the key as handled, so back cannot leave the banner pages.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
