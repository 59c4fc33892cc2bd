/*
 * Keeps the save-money tab bar in step with its ViewPager: on each selected page it highlights
 * that page's label and slides the cursor line. It reads and writes the fragment's package-visible
 * fields, with currentIndex as state shared between calls.
 */
package cn.calrofen.activity.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SaveMoneyPageListener implements OnPageChangeListener {

	final SaveMoneyFragment fragment;

	public SaveMoneyPageListener(SaveMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;

		// Each animation runs from currentIndex times tabStep to position times tabStep: with
		// tabStep 360, going from page 0 to page 2 slides from 0 to 720 pixels. currentIndex is
		// updated after the switch so the next selection starts from this page.
		switch (position) {
		case 0:
			fragment.freeUseLabel.setTextColor(Color.parseColor("#ff4e4e"));
			fragment.lifeLabel.setTextColor(Color.parseColor("#99000000"));
			fragment.couponLabel.setTextColor(Color.parseColor("#99000000"));
			if (fragment.currentIndex == 1) {
				animation = new TranslateAnimation(fragment.tabStep, 0, 0, 0);
			}
			if (fragment.currentIndex == 2) {
				animation = new TranslateAnimation(fragment.tabStep * 2, 0, 0,
						0);
			}
			break;
		case 1:
			fragment.freeUseLabel.setTextColor(Color.parseColor("#99000000"));
			fragment.lifeLabel.setTextColor(Color.parseColor("#ff4e4e"));
			fragment.couponLabel.setTextColor(Color.parseColor("#99000000"));
			if (fragment.currentIndex == 0) {
				animation = new TranslateAnimation(0, fragment.tabStep, 0, 0);
			}
			if (fragment.currentIndex == 2) {
				animation = new TranslateAnimation(fragment.tabStep * 2, fragment.tabStep,
						0, 0);
			}
			break;
		case 2:
			fragment.freeUseLabel.setTextColor(Color.parseColor("#99000000"));
			fragment.lifeLabel.setTextColor(Color.parseColor("#99000000"));
			fragment.couponLabel.setTextColor(Color.parseColor("#ff4e4e"));
			if (fragment.currentIndex == 1) {
				animation = new TranslateAnimation(fragment.tabStep, fragment.tabStep * 2,
						0, 0);
			}
			if (fragment.currentIndex == 0) {
				animation = new TranslateAnimation(0, fragment.tabStep * 2, 0, 0);
			}
			break;

		default:
			break;
		}
		// 将当前按钮位置保存在currentIndex里
		fragment.currentIndex = position;
		// 动画持续300毫秒 动画终止时停留在最后一帧，不然会回到没有执行前的状态
		animation.setFillAfter(true);
		animation.setDuration(300);

		// The cursor's layout stays at the first tab; only the animation's kept last frame places
		// it under later tabs.
		fragment.cursorLine.startAnimation(animation);
	}
}
