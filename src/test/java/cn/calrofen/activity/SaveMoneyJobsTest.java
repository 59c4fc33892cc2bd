/*
 * Robolectric tests for the save-money tab: its free-trial and life-article lists and detail
 * screens, and the coupon categories with collecting, zooming and sharing. saveMoney signs up and
 * builds MainActivity; subTab then clicks the bottom tab and one of three sub-tabs, idling the
 * main looper after each click so fragments draw. row and tap find a list row by its visible text
 * and open it through performItemClick and nextStarted, while waitForEvent expects the fake server
 * to have counted a given "editSaveCenterNum:" event exactly once. In these tests the event key's
 * middle part equals the item id the app writes to preferences on share (1 for the trial, 2 for
 * the article, 11 and 12 for coupons).
 */
package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.calrofen.activity.adapter.CouponFragmentPagerAdapter;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.fragment.BaseListFragment;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J22–J28: the save-money tab's free trials, life articles and coupons. */
public class SaveMoneyJobsTest extends AppTestBase {
	/**
	 * The toast text that marks a successful collect; several tests wait on it.
	 */
	private static final String COLLECTED = "领取成功,请到我的优惠卷里查看";
	private ActivityController<MainActivity> main;

	/** MainActivity on the 省钱 tab, on the given sub-tab. */
	private MainActivity saveMoney(int subTab) {
		// Kept in main so subTab and the pause and resume steps reach the same activity.
		main = Robolectric.buildActivity(MainActivity.class, signUp()).setup();
		return subTab(subTab);
	}

	private MainActivity subTab(int subTab) {
		main.get().findViewById(R.id.ll_homebottom_savemoney).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// subTab 0, 1 and 2 pick free trials, life articles and coupons; any other index throws.
		main.get().findViewById(new int[] { R.id.ll_savemoney_chosecard_freeuse, R.id.ll_savemoney_chosecard_life,
				R.id.ll_savemoney_chosecard_coupon }[subTab]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.get();
	}

	/** The row of a list that shows text, once the list shows it. */
	private static View row(AdapterView<?> list, String text) {
		// Waits until the text shows anywhere under the list, then scans the drawn children for
		// the row holding it.
		waitUntil(() -> withText(list, text) != null);
		for (int i = 0;; i++)
			if (withText(list.getChildAt(i), text) != null)
				return list.getChildAt(i);
	}

	/** Taps the row showing text; returns the screen the app then asks for. */
	private <T extends android.app.Activity> T tap(AdapterView<?> list, String text) {
		View row = row(list, text);
		// The position comes from the row view itself, so the click reports the row actually
		// shown; the id argument is not used by these tests and is passed as 0.
		list.performItemClick(row, list.getPositionForView(row), 0);
		return start(nextStarted());
	}

	private static void assertShows(View root, String... texts) {
		// Each text is waited for in turn, so the call returns once all of them show.
		for (String text : texts)
			waitUntil(() -> visibleTexts(root).contains(text));
	}

	private void installQq() {
		// Used before opening a detail screen in the tests that later finish a share with
		// shareToQq.
		install("com.tencent.mobileqq", null);
	}

	/** The share sheet now showing; with QQ as target, QQ answers a completed share. */
	private void shareToQq() {
		// Picks the first entry of the open share sheet.
		pickShareTarget(0);
	}

	private static void waitForEvent(String key) {
		// Exactly one, not at least one: a duplicate report fails the wait.
		waitUntil(() -> server.store.eventCount("editSaveCenterNum:" + key) == 1);
	}

	@Test
	public void freeTrialListShowsRows() {
		View list = saveMoney(0).findViewById(R.id.lv_savemoney_freeuse);
		assertShows(list, "保温杯试用", "2030-12-31", "99元", "面膜试用", "59元");
	}

	@Test
	public void freeTrialTryButtonOpensItsRowsTrial() {
		View list = saveMoney(0).findViewById(R.id.lv_savemoney_freeuse);
		String[][] rows = { { "面膜试用", "59元" }, { "保温杯试用", "99元" } };
		for (String[] row : rows) {
			row((AdapterView<?>) list, row[0]).findViewById(R.id.bt_freeuse_item_try).performClick();
			FreeUseDetailAct detail = start(nextStarted());
			assertShows(detail.getWindow().getDecorView(), row);
		}
	}

	@Test
	public void saveMoneyListErrors() {
		main = Robolectric.buildActivity(MainActivity.class, signUp()).setup();
		// Going offline before the sub-tab is chosen makes its first load toast the network
		// message.
		network(false);
		subTab(0);
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		network(true);
		ViewPager pager = (ViewPager) main.get().findViewById(R.id.viewpager_savemoney);
		((BaseListFragment<?>) ((CouponFragmentPagerAdapter) pager.getAdapter()).getItem(0))
				.loadData("9", Object.class);
		waitUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void freeTrialDetailReportsViewAndShare() {
		installQq();
		FreeUseDetailAct detail = tap((AdapterView<?>) saveMoney(0).findViewById(R.id.lv_savemoney_freeuse), "保温杯试用");
		assertShows(detail.getWindow().getDecorView(), "保温杯试用", "即日起至2030-12-31", "99元", "不锈钢保温杯一个");
		// Opening the detail counts one event; the share button counts another before any target
		// is picked, and completing the share a third.
		waitForEvent("0:1:2");
		detail.findViewById(R.id.free_share_btn).performClick();
		// The share type and item id are written to preferences when the share button is clicked.
		assertEquals(29902, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals("1", PrefUtil.getString(app, AppSettings.freeUseIdKey, ""));
		waitForEvent("0:1:3");
		shareToQq();
		waitForEvent("0:1:4");
	}

	@Test
	public void lifeArticleReadCountedOncePerDayAndShownOnReturn() throws Exception {
		AdapterView<?> list = (AdapterView<?>) saveMoney(1).findViewById(R.id.lv_savemoney_life);
		assertShows(list, "省电小妙招", "0人阅读", "买菜省钱法");
		tap(list, "省电小妙招");
		// The first open counts one read on the server.
		waitUntil(() -> server.store.readNumber("1") == 1);
		tap(list, "省电小妙招");
		// The second open must not count again; resuming the list refetches counts so the row
		// shows "1人阅读".
		main.pause().resume();
		assertShows(row(list, "省电小妙招"), "1人阅读");
		// Gives any late second read request time to reach the server before the count is checked
		// again.
		Thread.sleep(300);
		assertEquals(1, server.store.readNumber("1"));
	}

	@Test
	public void lifeArticleReadCountThatIsNotANumberIsLeftOut() throws Exception {
		AdapterView<?> list = (AdapterView<?>) saveMoney(1).findViewById(R.id.lv_savemoney_life);
		tap(list, "省电小妙招");
		waitUntil(() -> server.store.readNumber("1") == 1);
		// Replaces the process-wide handler so a crash on a background thread is caught instead of
		// lost, and restores it before asserting so a failure does not leave it in place.
		Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] crash = { null };
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		// The fault makes the read-count request answer without a count.
		server.store.faults.put("getReadNumber", "{\"flag\":\"true\"}"); // no readNumber
		main.pause().resume();
		// Time for the faulty response to be handled before checking that nothing crashed.
		Thread.sleep(1000);
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		assertNull(crash[0]);
		server.store.faults.clear();
		// With the fault cleared, a further resume shows the real count again.
		main.pause().resume();
		assertShows(row(list, "省电小妙招"), "1人阅读");
	}

	@Test
	public void lifeArticleDetailReportsViewAndShare() throws Exception {
		installQq();
		LifeExpertDetail detail = tap((AdapterView<?>) saveMoney(1).findViewById(R.id.lv_savemoney_life), "买菜省钱法");
		waitUntil(() -> server.store.eventCount("editSaveCenterNum:1:2:2") > 0);
		// Waiting for more than zero and then rechecking after a pause catches a view reported
		// twice.
		Thread.sleep(300);
		assertEquals(1, server.store.eventCount("editSaveCenterNum:1:2:2")); // one view, reported once
		detail.findViewById(R.id.lifee_share_btn).performClick();
		assertEquals(29903, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals("2", PrefUtil.getString(app, AppSettings.lifeIdKey, ""));
		waitForEvent("1:2:3");
		shareToQq();
		waitForEvent("1:2:4");
	}

	@Test
	public void lifeArticleSharesToWeChatWhenItsIconFileIsGone() {
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a phone
		LifeExpertDetail detail = tap((AdapterView<?>) saveMoney(1).findViewById(R.id.lv_savemoney_life), "买菜省钱法");
		// The icon's local copy, which the detail screen downloads once it opens.
		File icon = new File(ApkFileUtil.getLocalPath(detail.lifeExpertInfo.getIcon()));
		waitUntil(icon::exists);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(icon.delete()); // the card's copy is gone, e.g. cleaned up
		detail.findViewById(R.id.lifee_share_btn).performClick();
		pickShareTarget(2);
		// Even with the file gone, share target 2 must still start WXEntryActivity.
		assertEquals(WXEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/** 优惠券 sub-tab → the 美食 category's coupon list. */
	private CouponDetail foodCoupons() {
		// The 美食 tile of the coupon grid opens its category, whose title is checked before
		// returning.
		CouponDetail detail = tap((AdapterView<?>) saveMoney(2).findViewById(R.id.gv_coupon), "美食");
		assertShows(detail.findViewById(R.id.tv_advertisementdetail_title), "美食优惠券");
		return detail;
	}

	@Test
	public void couponListAndZoomView() {
		GridView grid = (GridView) foodCoupons().findViewById(R.id.gv_coupondetail);
		// The list row uses the full-width "￥" sign, the zoom screen the plain "¥".
		assertShows(row(grid, "火锅代金券"), "￥50", "省10", "截止到2030-12-31");
		CouponDetailZoom zoom = tap(grid, "火锅代金券");
		// Opening the zoom screen counts one view event for coupon 11.
		waitForEvent("2:11:2");
		assertShows(zoom.getWindow().getDecorView(), "火锅代金券", "¥50", "省10", "截止到2030-12-31");
		// A single touch-down at (5, 5) on the zoom layout is enough to close the screen.
		zoom.findViewById(R.id.ll_zoom).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(zoom.isFinishing());
	}

	@Test
	public void couponListOffline() {
		AdapterView<?> categories = (AdapterView<?>) saveMoney(2).findViewById(R.id.gv_coupon);
		// Waits for the categories to load before going offline, so only the tap's own request
		// meets the network check.
		row(categories, "美食");
		network(false);
		tap(categories, "美食");
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectCouponOfflineLeavesNoWaitDialog() {
		View icon = row((GridView) foodCoupons().findViewById(R.id.gv_coupondetail), "火锅代金券")
				.findViewById(R.id.iv_coupondetail_shoucang);
		network(false);
		icon.performClick();
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The icon stays enabled, so the collect can be retried once online.
		assertTrue(icon.isEnabled());
	}

	private static void assertCollectedMark(View icon, int drawable) {
		assertFalse(icon.isEnabled());
		// The collected mark is a specific drawable resource, checked through the shadow of the
		// icon's background.
		assertEquals(drawable, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void collectCouponFromRowAndZoom() {
		CouponDetail detail = foodCoupons();
		GridView grid = (GridView) detail.findViewById(R.id.gv_coupondetail);
		View icon = row(grid, "火锅代金券").findViewById(R.id.iv_coupondetail_shoucang);
		icon.performClick();
		waitUntil(() -> COLLECTED.equals(ShadowToast.getTextOfLatestToast()));
		assertCollectedMark(icon, R.drawable.shoucang_press);

		CouponDetailZoom zoom = tap(grid, "奶茶优惠券");
		// Clears the earlier identical toast so the next wait is satisfied only by the zoom
		// screen's collect.
		ShadowToast.reset();
		zoom.findViewById(R.id.zoom_shoucang).performClick();
		waitUntil(() -> COLLECTED.equals(ShadowToast.getTextOfLatestToast()));
		assertCollectedMark(zoom.findViewById(R.id.zoom_shoucang), R.drawable.bigshoucang_press);
		// Both collects reached the server, in order, and the app's cached count follows.
		assertEquals("[11, 12]", server.store.userByImei(IMEI).coupons.toString());
		assertEquals("2", ((ZqdrApplication) app).getPersonalInfo().getCouponNum());

		// Starting a fresh detail screen from the same intent shows coupon 11 already marked.
		GridView reopened = (GridView) start(detail.getIntent()).findViewById(R.id.gv_coupondetail);
		assertEquals(R.drawable.shoucang_press, shadowOf(row(reopened, "火锅代金券")
				.findViewById(R.id.iv_coupondetail_shoucang).getBackground()).getCreatedFromResId());
		// Collecting 11 again from the zoom screen is refused by the server with "已经领取过了".
		CouponDetailZoom again = tap(grid, "火锅代金券");
		again.findViewById(R.id.zoom_shoucang).performClick();
		waitUntil(() -> "已经领取过了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void recycledCouponRowShowsItsOwnCollectMark() {
		GridView grid = (GridView) foodCoupons().findViewById(R.id.gv_coupondetail);
		View row = row(grid, "火锅代金券"), icon = row.findViewById(R.id.iv_coupondetail_shoucang);
		icon.performClick();
		waitUntil(() -> COLLECTED.equals(ShadowToast.getTextOfLatestToast()));
		int collected = grid.getPositionForView(row), other = grid.getPositionForView(row(grid, "奶茶优惠券"));
		// Passing the collected row's view as convertView for another position mimics list
		// recycling: the reused icon must drop the collected state.
		grid.getAdapter().getView(other, row, grid); // the collected row's view scrolls round to the other coupon
		assertTrue(icon.isEnabled());
		assertNotEquals(R.drawable.shoucang_press, shadowOf(icon.getBackground()).getCreatedFromResId());
		// Rebinding the same view to the collected position must bring the mark back.
		grid.getAdapter().getView(collected, row, grid); // and back
		assertCollectedMark(icon, R.drawable.shoucang_press);
	}

	@Test
	public void shareCouponFromRowZoomAndMyCoupons() {
		CouponDetail detail = foodCoupons();
		GridView grid = (GridView) detail.findViewById(R.id.gv_coupondetail);
		View row = row(grid, "火锅代金券");
		row.findViewById(R.id.iv_coupondetail_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A row share stores type 29904 and coupon id 11, and counts an event whose last part
		// differs from the zoom share's below.
		assertEquals(29904, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals("11", PrefUtil.getString(app, AppSettings.couponIdKey, ""));
		waitForEvent("2:11:4");

		CouponDetailZoom zoom = tap(grid, "奶茶优惠券");
		zoom.findViewById(R.id.zoom_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("12", PrefUtil.getString(app, AppSettings.couponIdKey, ""));
		waitForEvent("2:12:3");

		// Collects 11 so it appears under My coupons for the last share.
		row.findViewById(R.id.iv_coupondetail_shoucang).performClick();
		waitUntil(() -> COLLECTED.equals(ShadowToast.getTextOfLatestToast()));
		main.get().findViewById(R.id.ll_homebottom_myself).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.get().findViewById(R.id.ll_myself_mycoupon).performClick();
		MyCouponAct mine = start(nextStarted());
		// Resets the stored share type so the next check proves My coupons writes it again.
		PrefUtil.putInt(app, AppSettings.shareTypeKey, 0);
		row((AdapterView<?>) mine.findViewById(R.id.gv_mycoupon), "火锅代金券").findViewById(R.id.iv_coupondetail_share)
				.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(29904, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals("11", PrefUtil.getString(app, AppSettings.couponIdKey, ""));
		// The My coupons share counts its own event for 11, the same key MyselfJobsTest waits for.
		waitForEvent("2:11:3");
	}
}
