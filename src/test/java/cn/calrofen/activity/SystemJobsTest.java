/*
 * Exercises the screens behind 我的 and settings (promotion income and invitees, FAQ, notices, help
 * slides, feedback), the unlock receiver that reports retention and posts reminders, and the crash
 * handler, all under Robolectric against the in-memory server store. The helpers build on each
 * other: myself opens the 我的 tab and waits for the invite code, open clicks a view and starts the
 * screen the click asked for after checking its class, and settings joins both after a fresh
 * sign-up. Tests seed the server by calling Store.handle directly and make calls fail by putting a
 * reply for a method name into store.faults. Reminder checks read notification 1002's title view,
 * and unlock sends ACTION_USER_PRESENT and then runs the main looper until it is idle.
 */
package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import cn.calrofen.activity.adapter.CouponFragmentPagerAdapter;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.activity.widget.XListView;
import cn.calrofen.crash.CrashHandler;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs J37-J45: promotion, FAQ, settings and the screens behind them, the receiver, the crash log. */
public class SystemJobsTest extends AppTestBase {
	/**
	 * ISO yyyy-MM-dd in the JVM's default zone, the same form the tests write into the keep and
	 * lastlogindate preferences.
	 */
	private static final String TODAY = LocalDate.now().toString();

	/** Opens MainActivity, then tab 我的, and waits for personalCenter. */
	private MainActivity myself(Intent mainIntent) {
		MainActivity main = start(mainIntent);
		main.findViewById(R.id.ll_homebottom_myself).performClick();
		// The invite code is the server's user id for the test IMEI; once it is shown,
		// personalCenter has loaded.
		String code = "邀请码:" + server.store.userByImei(IMEI).id;
		waitUntil(() -> shown(main).contains(code));
		return main;
	}

	/** Clicks a view as the user does and starts the screen the app asked for. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		Intent next = nextStarted();
		// Fails at once if the click asked for another screen, rather than starting that screen.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return (T) start(next);
	}

	/** The texts on screen once pending layout has run. */
	private static List<String> shown(Activity a) {
		// Runs the paused main looper 50 ms ahead, so queued layout and short posted work are done
		// before texts are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return visibleTexts(a.getWindow().getDecorView());
	}

	private SettingAct settings() {
		return open(myself(signUp()), R.id.ll_myself_setting, SettingAct.class);
	}

	private SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; this is the file the app keeps its login data and reminder dates
		// in.
		return app.getSharedPreferences(AppSettings.loginDataKey, 0);
	}

	/** The screen is unlocked: ACTION_USER_PRESENT to the receivers the manifest declares. */
	private void unlock() {
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// The broadcast is delivered through the main looper, so idle() is what actually runs the
		// receivers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String reminder() {
		// Null means no reminder was posted under id 1002; otherwise the RemoteViews are inflated
		// into a throwaway parent to read the title text.
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002);
		return n == null ? null
				: ((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notificationTitle))
						.getText().toString();
	}

	@Test
	public void promotionShowsIncomeShareAndInvitees() {
		Intent mainIntent = signUp();
		String me = "" + server.store.userByImei(IMEI).id;
		Store s = server.store;
		// Two more users are made through makeMoneyCenter with other IMEIs, and both name the
		// signed-up user as inviter.
		String open = s.handle("makeMoneyCenter", Map.of("imei", "860000000000002")).get("imeiUserId").getAsString();
		String done = s.handle("makeMoneyCenter", Map.of("imei", "860000000000003")).get("imeiUserId").getAsString();
		for (String id : new String[] { open, done })
			s.handle("bindInviteNum", Map.of("u", id, "type", "1", "inviteNum", me));
		s.handle("sendBindPhoneNoYzm", Map.of("u", done, "phoneNo", "13900000003"));
		s.handle("yzmBindingPhoneNo", Map.of("u", done, "phoneNo", "13900000003", "yzm", s.lastCode("13900000003")));
		s.handle("appInstall", Map.of("u", done, "packageName", "com.example.xiaoxiaole", "type", "2"));
		// Only done binds a phone and tries the trial, so only done qualifies for the gift bag, as
		// getNewPackage confirms.
		assertEquals("true", s.handle("getNewPackage", Map.of("u", done)).get("flag").getAsString());

		MyGeneralizeAct promo = open(myself(mainIntent), R.id.ll_myself_mygeneralize, MyGeneralizeAct.class);
		// Invite income 100 comes from the one invitee who took the gift bag.
		assertEquals("100", ((TextView) promo.findViewById(R.id.tv_mygenerail_inviteincome)).getText().toString());
		promo.findViewById(R.id.bt_mygeneralize_go_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
		MyGeneralizeDetailAct detail = open(promo, R.id.bt_mygeneralize_go_detail, MyGeneralizeDetailAct.class);
		waitUntil(() -> shown(detail).contains("邀请" + done + "成功"));
		assertTrue(shown(detail).containsAll(List.of("+100", "邀请" + open + "未成功,对方未领取新人礼包")));
		// the successful row's view scrolls round to the unsuccessful one
		XListView list = detail.findViewById(R.id.lv_mygeneralizedetail);
		View row = (View) withText(list, "邀请" + done + "成功").getParent();
		// Rebinds the recycled successful row to the unsuccessful position; its +100 must not be
		// left over from the earlier binding.
		list.getAdapter().getView(list.getPositionForView(withText(list, "邀请" + open + "未成功,对方未领取新人礼包")), row, list);
		assertFalse(visibleTexts(row).contains("+100"));
	}

	@Test
	public void inviteeAndFaqListsShowEmptyViewAndServerErrors() {
		signUp();
		MyGeneralizeDetailAct detail = start(MyGeneralizeDetailAct.class);
		waitUntil(() -> shown(detail).contains("暂无推广记录"));
		// After the wipe, the signed-up id is unknown, so both the invitee list and the FAQ must
		// report 用户不存在.
		server.store.reset(); // the server no longer knows this user
		start(MyGeneralizeDetailAct.class);
		waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		start(NormalProblemAct.class);
		waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void failedInviteeAndFaqLoadsCloseTheWaitAndTheListAsksAgain() {
		signUp();
		Store s = server.store;
		for (int i = 0; i < 10; i++) // a full first page, so the list asks for more at its end
			s.handle("bindInviteNum", Map.of("u", s.handle("makeMoneyCenter", Map.of("imei", "86000000000010" + i))
					.get("imeiUserId").getAsString(), "type", "1", "inviteNum", "" + user().id));
		XListView list = start(MyGeneralizeDetailAct.class).findViewById(R.id.lv_mygeneralizedetail);
		// Ten rows make a full first page, so reaching the end asks for a second page.
		waitUntil(() -> list.getCount() == 10);
		// Two kinds of failure, a "500" reply and a non-JSON body; each must still close the wait
		// dialog the scroll opened.
		for (String fault : new String[] { "500", "<html>busy</html>" }) {
			s.faults.put("getUserDetails", fault);
			Dialog wait = scrollToEnd(list);
			waitUntil(() -> !wait.isShowing());
		}
		// Only the toast of the last failure, the HTML reply, is checked.
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
		s.faults.clear();
		// With faults cleared, the list asks again and its wait closes, so earlier failures have
		// not stopped further paging.
		Dialog wait = scrollToEnd(list);
		waitUntil(() -> !wait.isShowing());

		ShadowToast.reset();
		// The same fault is set before the FAQ screen loads, whose wait dialog must close with the
		// same failure toast.
		s.faults.put("getUserDetails", "500");
		start(NormalProblemAct.class);
		Dialog faqWait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !faqWait.isShowing());
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
	}

	/** The user scrolls the list to its end; returns the wait dialog of the load that this starts. */
	private static Dialog scrollToEnd(XListView list) {
		Dialog before = ShadowDialog.getLatestDialog();
		// Selects the last row and idles so layout places it; the IDLE scroll-state call then
		// finds the list at its end and starts a load.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A dialog other than the previous one proves that a load started; the one returned
		// belongs to that load.
		assertNotSame(before, ShadowDialog.getLatestDialog());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void faqListsTitlesAndShowsTheTappedPage() {
		NormalProblemAct faq = open(myself(signUp()), R.id.ll_myself_normalproblem, NormalProblemAct.class);
		waitUntil(() -> shown(faq).containsAll(List.of("怎样赚达人币", "怎样提现", "邀请码是什么")));
		ListView list = faq.findViewById(R.id.lv_normalproblem_title);
		// Position 1 is the second title, 怎样提现, whose page is checked below.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = nextStarted();
		assertEquals(NormalProblemDetailAct.class.getName(), next.getComponent().getClassName());
		WebView page = ((Activity) start(next)).findViewById(R.id.webview_nomal);
		// The page is loaded as data with the server's base URL, so relative links in the FAQ HTML
		// resolve against the server.
		waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertEquals(server.store.baseUrl, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>怎样提现</h1>"));
	}

	@Test
	public void settingsSwitchStopsRemindersAndShowsVersion() {
		SettingAct settings = settings();
		assertTrue(shown(settings).contains("v 1.0"));
		CheckBox inform = settings.findViewById(R.id.cb_setting_inform);
		assertTrue(inform.isChecked());
		inform.performClick();
		// The default of -1 tells a missing key apart from the 0 the switch writes.
		assertEquals(0, prefs().getInt("inform_on_off", -1));
		// Sets the state that posts a reminder elsewhere (kept today, last login 10 days back), so
		// the null reminder shows the switch alone stops it.
		prefs().edit().putString("keep", TODAY).putString("lastlogindate", LocalDate.now().minusDays(10).toString()).commit();
		unlock();
		assertNull(reminder());
		inform.performClick();
		assertEquals(1, prefs().getInt("inform_on_off", -1));
	}

	@Test
	public void noticesShowTitleDateAndText() {
		InformAct inform = open(settings(), R.id.rl_more_notification, InformAct.class);
		assertTrue(shown(inform).containsAll(List.of("欢迎使用", "2015-05-01", "每天签到可得达人币。", "提现说明", "满10元即可提现。")));
	}

	@Test
	public void appHelpHasFourSlidesWithoutLogin() {
		AppHelpAct help = open(settings(), R.id.rl_more_help, AppHelpAct.class);
		ViewPager pager = help.findViewById(R.id.viewpager_lunbo);
		CouponFragmentPagerAdapter slides = (CouponFragmentPagerAdapter) pager.getAdapter();
		assertEquals(4, slides.getCount());
		for (int i = 0; i < 4; i++) {
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, slides.getItem(i).getView().findViewById(R.id.ll_lunbo_denglu).getVisibility());
		}
	}

	@Test
	public void appHelpKeepsItsSlidesWhenRecreated() {
		// No sign-up here: the help screen opens without a login.
		ActivityController<AppHelpAct> help = Robolectric.buildActivity(AppHelpAct.class).setup();
		((ViewPager) help.get().findViewById(R.id.viewpager_lunbo)).setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		help.recreate(); // the phone is turned
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags fragments android:switcher:<pager id>:<position>; after
		// recreation, the restored fragment at position 3 must still show the fourth slide's
		// drawable.
		View slide = help.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_lunbo + ":3").getView();
		assertEquals(R.drawable.lunbo4, shadowOf(slide.findViewById(R.id.ll_lunbo_bg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void feedbackIsSentAndAnswered() {
		AdviceAct advice = open(settings(), R.id.rl_more_advice, AdviceAct.class);
		assertTrue(shown(advice).contains("您在使用赚钱达人中遇到任何问题，都可以反馈给我们哦~"));
		TextView input = advice.findViewById(R.id.et_advice);
		// The ampersand checks that the text reaches the server and comes back unchanged through
		// form encoding.
		input.setText("提现到账很快 & 好用");
		advice.findViewById(R.id.bt_advice_submit).performClick();
		waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("提现到账很快 & 好用", server.store.feedback().get(0).get("content").getAsString());
		assertTrue(shown(advice).containsAll(List.of("提现到账很快 & 好用", "谢谢您的反馈")));
		assertEquals("", input.getText().toString());

		server.store.faults.put("giveFeedback", "{\"flag\":true}"); // the flag as a JSON boolean
		ShadowToast.reset();
		input.setText("再来一条");
		advice.findViewById(R.id.bt_advice_submit).performClick();
		// Waits for any toast rather than the expected one, so a wrong message fails the assertion
		// instead of timing out.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackRefusesShortTextAndReportsFailure() {
		signUp();
		AdviceAct advice = start(AdviceAct.class);
		TextView input = advice.findViewById(R.id.et_advice);
		// One character is refused on the phone with no request; two blanks pass the length check
		// and go to the server.
		input.setText("好");
		advice.findViewById(R.id.bt_advice_submit).performClick();
		assertEquals("至少输入2个字", ShadowToast.getTextOfLatestToast());
		input.setText("  "); // the server refuses blank feedback
		advice.findViewById(R.id.bt_advice_submit).performClick();
		waitUntil(() -> "提交失败，请重新提交".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.store.feedback().isEmpty());
		assertFalse(shown(advice).contains("谢谢您的反馈"));
	}

	@Test
	public void unlockPingsRetentionOncePerDay() {
		signUp();
		int[] tasks = { 0 };
		// Counts AsyncTask submissions while still running each one on its own thread; the second
		// unlock on the same day must submit nothing, so the count stays at 1.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			tasks[0]++;
			new Thread(r).start();
		});
		unlock();
		waitUntil(() -> TODAY.equals(PrefUtil.getString(app, "keep", "")));
		// The server records exactly one retention day for the user: today.
		assertEquals(List.of(TODAY), server.store.userByImei(IMEI).remainDates);
		unlock();
		assertEquals(1, tasks[0]);
	}

	@Test
	public void retentionDayIsKeptOnlyOnSuccess() {
		signUp();
		server.store.reset(); // the server no longer knows this user: flag false
		int[] done = { 0 };
		// done only rises after the task body has run, so the wait ends once the request has
		// finished; idling the looper then runs the work posted back before keep is read.
		ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(() -> {
			r.run();
			done[0]++;
		}).start());
		unlock();
		waitUntil(() -> done[0] == 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", PrefUtil.getString(app, "keep", ""));
	}

	@Test
	public void unlockAfterDaysAwayRemindsAndOpensLogin() {
		// keep is today, as after a successful ping; a last login three days back must bring an
		// idle reminder.
		prefs().edit().putString("keep", TODAY).putString("lastlogindate", LocalDate.now().minusDays(3).toString()).commit();
		unlock();
		assertTrue(Arrays.asList(AppSettings.idleReminders).contains(reminder()));
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002);
		assertEquals(LoginActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Posting a reminder moves lastlogindate to today, which is why the next unlock posts
		// none.
		assertEquals(TODAY, prefs().getString("lastlogindate", ""));
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		nm.cancelAll();
		unlock(); // reminded today: none again
		assertNull(reminder());
		// Seven days away picks from the lapsed reminders instead of the idle ones.
		prefs().edit().putString("lastlogindate", LocalDate.now().minusDays(7).toString()).commit();
		unlock();
		assertTrue(Arrays.asList(AppSettings.lapsedReminders).contains(reminder()));
	}

	@Test
	public void unlockWithTheLastDateInALaterYearDoesNotRemind() {
		// the clock was set ahead a year when the date was kept, and set right since
		prefs().edit().putString("keep", TODAY).putString("lastlogindate", LocalDate.now().plusYears(1).toString()).commit();
		long start = System.currentTimeMillis();
		unlock();
		assertTrue(System.currentTimeMillis() - start < 10000); // a receiver has 10 s before the system kills the app
		assertNull(reminder());
	}

	/**
	 * J45 as far as Robolectric lets it run: CrashHandler's Build-field loop meets the instance field
	 * that Robolectric adds to every instrumented class (android.os.Build too) and goes to
	 * System.exit(0) before it writes the log, so only the hand-over and the exit are checked.
	 */
	@Test
	public void crashOnAThreadGoesToCrashHandler() throws Exception {
		// The application has installed CrashHandler as the default uncaught-exception handler.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		assertTrue(new File(CrashHandler.logDir, CrashHandler.logFileName).getPath()
				.endsWith("/.zqdrlog/logs/log/" + TODAY + ".txt"));
		int[] exit = { -1 };
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() { // refuses the exit that would end the test JVM
			// Allows every other permission, including putting the old manager back in finally.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status is recorded before the exit is refused, so the test sees the code
				// even though the exit never happens.
				exit[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The exception is uncaught on a fresh thread, so it goes to the default handler; join
			// waits until the handler has run.
			Thread t = new Thread(() -> {
				throw new IllegalStateException("J45 crash");
			});
			t.start();
			t.join();
		} finally {
			System.setSecurityManager(before);
		}
		// 0 shows that the handler reached System.exit(0); the initial -1 would mean no exit was
		// tried.
		assertEquals(0, exit[0]);
	}
}
