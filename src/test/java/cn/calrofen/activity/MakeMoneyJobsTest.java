package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.tool.CountDownService;
import cn.calrofen.activity.util.ApkFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** J9 the make-money hub, J10 the daily sign-in, J11 the app trial, J12 its minute and rewards. */
public class MakeMoneyJobsTest extends AppTestBase {
	private static final String PKG = "com.example.xiaoxiaole";

	@Test
	public void hubBannerButtonsAndGridOpenTheirScreens() {
		MainActivity main = start(signUp());
		ViewPager banner = (ViewPager) main.findViewById(R.id.pager_makemoney_banner);
		assertEquals(0, banner.getCurrentItem());
		assertEquals(GiftBagAct.class.getName(), tapShown(banner));
		idle(3);
		assertEquals(1, banner.getCurrentItem());
		idle(1); // the page slides in
		assertEquals(GeneralizeAct.class.getName(), tapShown(banner));
		idle(4);
		assertEquals(0, banner.getCurrentItem());

		int[] buttons = { R.id.ll_makemoney_sign_in, R.id.ll_makemoney_ll_generalize, R.id.ll_makemoney_ll_gift,
				R.id.ll_makemoney_activity };
		Class<?>[] screens = { Sign_InAct.class, GeneralizeAct.class, GiftBagAct.class, ShakeActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}

		// catalogue order: the trial app, six walls, the follow task, the article task, then the padding
		GridView grid = (GridView) main.findViewById(R.id.gv_makemoney);
		assertEquals(10, grid.getAdapter().getCount());
		String[] opened = new String[10];
		for (int i = 0; i < 10; i++) {
			grid.performItemClick(null, i, i);
			Intent next = nextStarted();
			opened[i] = next == null ? null : next.getComponent().getClassName();
		}
		assertEquals(AdvertisementDetailAct.class.getName(), opened[0]);
		for (int i = 1; i <= 6; i++)
			assertEquals(Go_JiFenQiangAct.class.getName(), opened[i]);
		assertEquals(TaskForWeiXinGuanZhuActivity.class.getName(), opened[7]);
		assertEquals(TaskForWXShareAct.class.getName(), opened[8]);
		assertNull(opened[9]);
		assertTrue(visibleTexts(grid.getAdapter().getView(9, null, grid)).contains("没有任务啦"));
	}

	@Test
	public void hubBannerDotsShowAndRecycledGridCellsKeepTheirColours() {
		MainActivity main = start(signUp());
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.ll_makemoneybanner_movebar);
		assertEquals(2, dots.getChildCount());
		for (int i = 0; i < dots.getChildCount(); i++)
			assertEquals(255, Color.alpha(((ColorDrawable) dots.getChildAt(i).getBackground()).getColor()));
		// the padding task's cell scrolls round to the trial app
		GridView grid = (GridView) main.findViewById(R.id.gv_makemoney);
		View fresh = grid.getAdapter().getView(0, null, grid);
		View recycled = grid.getAdapter().getView(0, grid.getAdapter().getView(9, null, grid), grid);
		for (int id : new int[] { R.id.tv_makemoney_item_title, R.id.tv_makemoney_item_dec })
			assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(),
					((TextView) recycled.findViewById(id)).getCurrentTextColor());
	}

	@Test
	public void recycledTrialRowShowsItsOwnButton() {
		MainActivity main = start(signUp());
		server.store.handle("userEdit", Map.of("imei", IMEI, "type", "0", "packageName", PKG)); // installed and credited
		server.store.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
		AdvertisementDetailAct ad = openTrial(main);
		View done = ad.signList.getChildAt(0);
		Button button = (Button) done.findViewById(R.id.ad_dotask_btn);
		assertEquals("已完成", button.getText().toString());
		ad.signList.getAdapter().getView(1, done, ad.signList); // the row scrolls round to the first check-in
		assertEquals("去完成", button.getText().toString());
		assertEquals(((Button) rowButton(ad, 1)).getCurrentTextColor(), button.getCurrentTextColor());
		assertFalse(button.getBackground() instanceof ColorDrawable);
	}

	@Test
	public void anotherAppsInstallLeavesTheTrialToDownload() throws Exception {
		MainActivity main = start(signUp());
		AdvertisementDetailAct ad = openTrial(main);
		assertTrue(ApkFileUtil.getApkFile(ad.apkTask).createNewFile()); // an APK left on the card
		rowButton(ad, 0).performClick();
		assertInstaller(ad);
		install("com.example.other", "其他应用");
		deliver(ad, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
		download(ad); // the download button still fetches the trial's APK
	}

	@Test
	public void signInCreditsTheBonusOnceAndGreysTheButton() {
		MainActivity main = start(signUp());
		View signIn = main.findViewById(R.id.ll_makemoney_sign_in);
		signIn.performClick();
		signIn.performClick(); // a double tap opens the screen twice
		Sign_InAct under = start(nextStarted()), top = start(nextStarted());
		Button button = (Button) top.findViewById(R.id.bt_sign);
		assertTrue(button.isEnabled());
		assertEquals("今日签到", button.getText().toString());

		network(false);
		button.performClick();
		assertEquals("请检查网络情况", ShadowToast.getTextOfLatestToast());
		network(true);

		server.store.faults.put("userCheckin", "500");
		button.performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !wait.isShowing());
		assertTrue(button.isEnabled());
		server.store.faults.clear();

		button.performClick();
		waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, server.store.userByImei(IMEI).totalScore);
		assertFalse(button.isEnabled());
		assertEquals("今日已签到", button.getText().toString());
		assertEquals("2", ((TextView) top.findViewById(R.id.tv_signin_leiji)).getText().toString());

		under.findViewById(R.id.bt_sign).performClick();
		waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, server.store.userByImei(IMEI).totalScore);
	}

	@Test
	public void appTrialWithACheckListThatIsNotJsonShowsNoRows() {
		MainActivity main = start(signUp());
		server.store.faults.put("getCpaCheckTask", "<html>busy</html>");
		((GridView) main.findViewById(R.id.gv_makemoney)).performItemClick(null, 0, 0);
		AdvertisementDetailAct ad = start(nextStarted());
		new SignInfoRunnable(ad).run(); // the screen's worker, here on the test's thread
		idle(1);
		assertNull(ad.signList.getAdapter());
	}

	@Test
	public void appTrialDownloadsInstallsAndCreditsTheMinuteOnTop() throws Exception {
		MainActivity main = start(signUp());
		AdvertisementDetailAct ad = openTrial(main);
		List<String> rows = visibleTexts(ad.signList);
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("1.下载安装并体验1分钟，奖励80达人币",
				"2.第1天打开体验1分钟，奖励20达人币", "3.第2天打开体验1分钟，奖励30达人币")));
		assertEquals(1, Collections.frequency(rows, "去完成")); // only the install row can be done now

		download(ad);
		Intent countdown = install(ad);
		assertEquals(CountDownService.class.getName(), countdown.getComponent().getClassName());
		assertEquals("体验1分钟获得奖励", ShadowToast.getTextOfLatestToast());

		// J12: the minute passes with the app on top
		onTop(PKG);
		runCountdown(countdown);
		waitUntil(() -> "欢乐消消乐安装成功,获得80达人币".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(80, user().totalScore);
	}

	@Test
	public void trialRowsStartTheMinuteAndCreditOnceOnTop() throws Exception {
		MainActivity main = start(signUp());
		List<BroadcastReceiver> before = receivers();
		AdvertisementDetailAct ad = openTrial(main);
		download(ad);
		// the user leaves the installer and the screen; the phone drops the receivers the screen registered
		ad.finish();
		for (BroadcastReceiver r : receivers())
			if (!before.contains(r))
				app.unregisterReceiver(r);
		ad = openTrial(main);
		rowButton(ad, 0).performClick();
		assertInstaller(ad);
		Intent countdown = install(ad);
		onTop(PKG);
		runCountdown(countdown);
		waitUntil(() -> "欢乐消消乐安装成功,获得80达人币".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		assertEquals(80, user().totalScore);

		// the next day the first check-in row can be done; back in this app at the end, nothing is credited
		server.store.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
		ad = openTrial(main);
		rowButton(ad, 1).performClick();
		assertEquals("体验1分钟获得签到奖励", ShadowToast.getTextOfLatestToast());
		assertEquals(PKG, nextStarted().getComponent().getPackageName());
		onTop(app.getPackageName());
		runCountdown(shadowOf(app).getNextStartedService());
		settle();
		assertEquals(80, user().totalScore);

		rowButton(ad, 1).performClick();
		onTop(PKG);
		runCountdown(shadowOf(app).getNextStartedService());
		waitUntil(() -> "欢乐消消乐签到成功,获得20达人币".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		assertEquals(100, user().totalScore);
	}

	@Test
	public void lastCheckInDropsItsTaskWhileAnotherReceiverLoopsOverTheList() throws Exception {
		MainActivity main = start(signUp());
		AdvertisementDetailAct ad = openTrial(main);
		download(ad);
		ApkTaskBean other = new ApkTaskBean(); // another trial downloaded meanwhile, not installed yet
		other.setApkAdId("1" + ad.apkTask.getApkAdId());
		other.setApkPackageName("com.example.other");
		((ZqdrApplication) app).getInternetPackages().add(other);
		Intent countdown = install(ad);
		onTop(PKG);
		runCountdown(countdown);
		waitUntil(() -> "欢乐消消乐安装成功,获得80达人币".equals(ShadowToast.getTextOfLatestToast()));
		for (int day = 1; day <= 2; day++) { // the second check-in is the last one the task allows
			server.store.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(day)));
			ad = openTrial(main);
			rowButton(ad, day).performClick();
			// the check-in's worker is held until another receiver is in its loop over the check list,
			// then runs there: the order in which the last check-in crashed now and then
			List<Runnable> held = new ArrayList<Runnable>();
			ShadowPausedAsyncTask.overrideExecutor(held::add);
			ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
				@Override
				public void println(String line) {
					while (line.contains("signList size is") && !held.isEmpty())
						held.remove(0).run();
				}
			};
			runCountdown(shadowOf(app).getNextStartedService());
			ShadowLog.stream = null;
			ShadowPausedAsyncTask.overrideExecutor(null);
			held.forEach(Runnable::run);
			String toast = "欢乐消消乐签到成功,获得" + (day == 1 ? 20 : 30) + "达人币";
			waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
		settle();
		assertEquals(Arrays.asList(other), ((ZqdrApplication) app).getInternetPackages());
		assertEquals(Arrays.asList(), ((ZqdrApplication) app).getApkTasks());
	}

	@Test
	public void installRowOfAnAppAlreadyOnThePhoneRunsItsMinute() throws Exception {
		MainActivity main = start(signUp());
		install(PKG, "欢乐消消乐"); // installed before, not through this app
		ComponentName launcher = new ComponentName(PKG, PKG + ".MainActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		AdvertisementDetailAct ad = openTrial(main);
		rowButton(ad, 0).performClick();
		assertEquals("体验1分钟获得安装奖励", ShadowToast.getTextOfLatestToast());
		onTop(PKG);
		runCountdown(shadowOf(app).getNextStartedService());
		settle();
		assertFalse(ad.isFinishing());
	}

	@Test
	public void appTrialOpenedWithoutItsTaskDoesNotCrash() {
		signUp();
		AdvertisementDetailAct ad = start(AdvertisementDetailAct.class);
		settle(); // time for a worker the screen starts
		assertFalse(ad.isFinishing());
	}

	/** Opens the trial task from the hub's grid and waits for its check-in rows. */
	private AdvertisementDetailAct openTrial(MainActivity main) {
		((GridView) main.findViewById(R.id.gv_makemoney)).performItemClick(null, 0, 0);
		AdvertisementDetailAct ad = start(nextStarted());
		waitUntil(() -> ad.signList.getAdapter() != null);
		idle(1);
		return ad;
	}

	private static View rowButton(AdvertisementDetailAct ad, int row) {
		return ad.signList.getChildAt(row).findViewById(R.id.ad_dotask_btn);
	}

	/** J11's download: the progress notification, the reports to the server, the APK and the installer. */
	private void download(AdvertisementDetailAct ad) throws Exception {
		int user = server.store.userByImei(IMEI).id;
		ad.findViewById(R.id.bt_youxijiemian_downloadGame).performClick();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		assertTrue((shadowOf(nm).getNotification(101).flags & Notification.FLAG_ONGOING_EVENT) != 0);
		long end = System.currentTimeMillis() + 15000; // type 0 is reported while the download runs
		while (!"0".equals(server.store.cpa(user, PKG).stage) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertEquals("0", server.store.cpa(user, PKG).stage);
		waitUntil(() -> "1".equals(server.store.cpa(user, PKG).stage));
		assertNull(shadowOf(nm).getNotification(101));
		assertInstaller(ad);
		assertEquals(server.store.file("apk/xiaoxiaole.apk").length, ApkFileUtil.getApkFile(ad.apkTask).length());
	}

	private void assertInstaller(AdvertisementDetailAct ad) {
		Intent installer = nextStarted();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(ApkFileUtil.getApkFile(ad.apkTask)), installer.getData());
	}

	/**
	 * The phone installs the app and reports it; the screen reports the install to the server and
	 * opens the app. Returns the countdown service the app asked to start.
	 */
	private Intent install(AdvertisementDetailAct ad) throws Exception {
		install(PKG, "欢乐消消乐");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName launcher = new ComponentName(PKG, PKG + ".MainActivity");
		pm.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(launcher, filter);
		deliver(ad, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
		waitUntil(() -> "2".equals(server.store.cpa(server.store.userByImei(IMEI).id, PKG).stage));
		assertEquals(launcher, nextStarted().getComponent());
		return shadowOf(app).getNextStartedService();
	}

	private List<BroadcastReceiver> receivers() {
		List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			receivers.add(w.broadcastReceiver);
		return receivers;
	}

	/**
	 * Delivers a system broadcast as a phone does: to each receiver registered for it, with the
	 * activity it was registered on (Robolectric would hand over a ContextImpl).
	 */
	private void deliver(Activity registeredOn, Intent intent) {
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.intentFilter.match(app.getContentResolver(), intent, false, "test") >= 0)
				w.broadcastReceiver.onReceive(registeredOn, intent);
	}

	/** The countdown service runs as the system starts it, and its minute passes. */
	private static void runCountdown(Intent service) {
		Robolectric.buildService(CountDownService.class, service).create().startCommand(0, 1);
		idle(61);
	}

	private void onTop(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".MainActivity");
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
	}

	/** Lets replies that may still come in arrive. */
	private static void settle() {
		long end = System.currentTimeMillis() + 1000;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	/** Taps the banner page on screen; returns the screen it opens. */
	private String tapShown(ViewPager pager) {
		View root = pager.getRootView(); // a frame is drawn, which moves the pager's scroll on
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				page.findViewById(R.id.iv_makemoney_banner).performClick();
				return nextStarted().getComponent().getClassName();
			}
		}
		throw new AssertionError("no banner page on screen");
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
