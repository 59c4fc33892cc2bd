/*
 * Robolectric tests that drive the app's entry screens against a test server whose `server.store`
 * the tests seed, fault and then read back: user records, codes, invitations and the advertised
 * version. Each test sets phone state through shadows (network, vibrator, SIM, telephony), starts
 * activities, taps views by their visible text and checks the started intents, toasts, dialogs and
 * server records. The private helpers at the end must be called in order for phone login:
 * `openPhoneLogin`, then `requestCode`, then `logIn`. `logIn` types the last code the server
 * issued for `PHONE`, so a code must already have been requested.
 */
package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.dialog.InviteCodeDialog;
import cn.calrofen.dialog.OldUserWelcomeDialog;
import cn.calrofen.dialog.UpdateDialog;
import cn.calrofen.dialog.WaitDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * J1–J8: startup check and sign-up, first-run intro, phone login, the no-network screen, the home
 * screen, the invite and welcome dialogs, the update check.
 */
public class EntryJobsTest extends AppTestBase {
	/**
	 * Eleven digits beginning with 1; the refusal test changes exactly these two traits (one digit
	 * short, a leading 2), and the server looks users up by this number.
	 */
	private static final String PHONE = "13900000002";

	@Test
	public void startupSignsUpAndOpensMain() {
		// `signUp` returns the next started intent, which must open `MainActivity`; the session's
		// uuid must then equal the server's numeric id for this IMEI, as a string.
		Intent main = signUp();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(String.valueOf(server.store.userByImei(IMEI).id),
				((ZqdrApplication) app).getUserBean().getUuid());
	}

	@Test
	public void startupKeepsTheSessionInTheAppsOwnFiles() {
		// The session file must be written under the app's private files directory, and no copy
		// may appear in the external storage's hidden folder.
		signUp();
		assertTrue(new File(app.getFilesDir(), "userBean.dat").exists());
		assertFalse(new File(Environment.getExternalStorageDirectory(), ".androidj/userBean.dat").exists());
	}

	@Test
	public void startupOnLteReportsTheFasterNetwork() {
		// A connected mobile network with the LTE subtype, matched by the telephony manager's
		// network type set just below.
		NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
		// Set by reflection so that `getTypeName()` on this info returns MOBILE.
		ReflectionHelpers.setField(lte, "mTypeName", "MOBILE");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(lte);
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		String proxy = System.clearProperty("http.proxyHost"); // the app reads this as a carrier's wap proxy
		try {
			// With the first-login flag cleared, `LoginActivity` runs its startup checks; the
			// intro tests leave the flag set and get the slides instead.
			AppSettings.clearFirstLogin(app);
			start(LoginActivity.class);
		} finally {
			// Restored in `finally` so later tests keep the proxy even if starting the screen
			// throws.
			System.setProperty("http.proxyHost", proxy);
		}
		// An LTE connection is recorded in the session as "3g".
		assertEquals("3g", ((ZqdrApplication) app).getUserBean().getNet());
	}

	@Test
	public void startupStopsDevicesThatFailTheChecks() {
		AppSettings.clearFirstLogin(app);
		shadowOf(app.getSystemService(Vibrator.class)).setHasVibrator(false);
		// Without a vibrator the screen finishes at once.
		assertTrue(start(LoginActivity.class).isFinishing());
		// `showedToast` matches any toast shown so far, while the next assertion checks only the
		// latest, so the emulator toast comes first and the unusable-phone toast after it.
		assertTrue(ShadowToast.showedToast("本应用拒绝使用虚拟机!"));
		assertEquals("该手机不可用或无网络", ShadowToast.getTextOfLatestToast());

		// The vibrator is given back so that only the SIM check fails in this step.
		shadowOf(app.getSystemService(Vibrator.class)).setHasVibrator(true);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertTrue(start(LoginActivity.class).isFinishing());
		assertTrue(ShadowToast.showedToast("手机SIM不可读,请插入手机卡!"));

		shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
		// SIM ready but offline: the screen finishes and hands over to the no-network screen,
		// tagged as coming from login.
		network(false);
		assertTrue(start(LoginActivity.class).isFinishing());
		Intent next = nextStarted();
		assertEquals(IntentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("login", next.getStringExtra("where_from"));
		// Nothing else is started, and no user was created on the server.
		assertNull(nextStarted());
		assertNull(server.store.userByImei(IMEI));
	}

	@Test
	public void introRegistersFromItsLastSlide() {
		LoginActivity login = start(LoginActivity.class);
		ViewPager pager = (ViewPager) login.findViewById(R.id.viewpager_lunbo);
		layOut(login);
		// Four slides; the register button is not visible on the first one.
		assertEquals(4, pager.getAdapter().getCount());
		assertFalse(visibleTexts(pager).contains("注册"));
		// Jumps to the last slide (index 3) without animation, then lays out again so that page's
		// buttons become visible.
		pager.setCurrentItem(3, false);
		layOut(login);
		back(login);
		// Back on the intro does not close it.
		assertFalse(login.isFinishing());

		network(false);
		click(pager, "注册");
		// Offline, register only shows a toast and starts nothing.
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		network(true);
		click(pager, "注册");
		Intent main = awaitNextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(String.valueOf(server.store.userByImei(IMEI).id),
				((ZqdrApplication) app).getUserBean().getUuid());
		// A successful registration clears the first-login flag.
		assertFalse(AppSettings.isFirstLogin(login));
	}

	@Test
	public void introKeepsItsLastSlideWhenRecreated() {
		// `setup()` takes the screen through create, start and resume before the slide is moved.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		((ViewPager) login.get().findViewById(R.id.viewpager_lunbo)).setCurrentItem(3, false);
		layOut(login.get());
		// `recreate` destroys and rebuilds the activity, so slide 3 survives only if it is saved
		// and restored.
		login.recreate(); // the phone is turned
		layOut(login.get());
		ViewPager pager = (ViewPager) login.get().findViewById(R.id.viewpager_lunbo);
		assertEquals(3, pager.getCurrentItem());
		assertTrue(withText(pager, "注册") != null);
	}

	@Test
	public void startupSendsDeviceDataOverHttpsWithTheStoredIds() {
		List<String> urls = new ArrayList<String>();
		((ZqdrApplication) app).getRequestQueue(app).addRequestFinishedListener(request -> urls.add(request.getUrl()));
		signUp();
		signUp(); // messages.dat now holds "imei,m,uuid", sent as ol
		// Two sign-ups send exactly two requests, and both use HTTPS.
		assertEquals(2, urls.size());
		assertTrue(urls.get(0), urls.get(0).startsWith("https://") && urls.get(1).startsWith("https://"));
		// The URL is the assertion's message, so a failure shows the whole query.
		assertTrue(urls.get(1), Uri.parse(urls.get(1)).getQueryParameter("ol").startsWith(IMEI + "," + LINE + ","));
	}

	@Test
	public void introRegisterReportsAFailedOrUnreadableReply() {
		LoginActivity login = start(LoginActivity.class);
		ViewPager pager = (ViewPager) login.findViewById(R.id.viewpager_lunbo);
		pager.setCurrentItem(3, false);
		layOut(login);
		// Two faults in turn: an HTTP 500 status and a body that is not JSON; each must give the
		// same failure toast and leave no wait dialog open.
		for (String fault : new String[] { "500", "<html>busy</html>" }) {
			server.store.faults.put("makeMoneyCenter", fault);
			// Cleared each round so the previous round's toast cannot satisfy the wait.
			ShadowToast.reset();
			click(pager, "注册");
			waitUntil(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shown(WaitDialog.class));
		}
		// Neither failure opens another screen.
		assertNull(nextStarted());
	}

	@Test
	public void phoneLoginWithSmsCode() {
		GoLognAct act = openPhoneLogin();
		List<String> urls = new ArrayList<String>();
		((ZqdrApplication) app).getRequestQueue(act).addRequestFinishedListener(request -> urls.add(request.getUrl()));
		Button codeButton = requestCode(act);
		// Right after the code is sent the button is disabled and shows the 120-second countdown.
		assertFalse(codeButton.isEnabled());
		assertEquals("120秒后再次获取", codeButton.getText().toString());
		// Trace: after 120 one-second ticks the button is still disabled; only the 121st second
		// restores it and its label.
		for (int second = 0; second < 120; second++) { // the countdown ticks each second
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertFalse(codeButton.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(codeButton.isEnabled());
		assertEquals("获取验证码", codeButton.getText().toString());

		Intent main = logIn(act);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The logged-in uuid is the server's id for the phone user.
		assertEquals(String.valueOf(server.store.userByPhone(PHONE).id),
				((ZqdrApplication) app).getUserBean().getUuid());
		// the code request and the login carry the phone number over HTTPS only
		assertEquals(urls.toString(), 2, urls.stream().filter(url -> url.startsWith("https://") && url.contains("phoneNo=" + PHONE)).count());
	}

	@Test
	public void phoneLoginRefusesBadPhoneAndShortCode() {
		GoLognAct act = openPhoneLogin();
		Button codeButton = (Button) act.findViewById(R.id.bt_lunbo_checkcode);
		// A 10-digit number, and an 11-digit one starting with 2; each only toasts and leaves the
		// button enabled, so no countdown starts.
		for (String phone : new String[] { "1390000000", "23900000002" }) {
			((EditText) act.findViewById(R.id.et_goLogn_phonenum)).setText(phone);
			codeButton.performClick();
			assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
			assertTrue(codeButton.isEnabled());
		}
		((EditText) act.findViewById(R.id.et_goLogn_phonenum)).setText(PHONE);
		((EditText) act.findViewById(R.id.et_goLogn_checkcode)).setText("12345");
		// A 5-digit code is refused with a toast before any wait dialog is shown.
		act.findViewById(R.id.bt_lunbo_logn).performClick();
		assertEquals("请输入6位正确验证码哦", ShadowToast.getTextOfLatestToast());
		assertNull(shown(WaitDialog.class));
	}

	@Test
	public void noNetworkScreenReopensLoginWhenBack() {
		network(false);
		// Opened from login while offline, the screen stays up; refresh keeps it open and settings
		// opens the system settings.
		Activity screen = start(new Intent(app, IntentActivity.class).putExtra("where_from", "login"));
		assertFalse(screen.isFinishing());
		click(screen.getWindow().getDecorView(), "刷新");
		assertFalse(screen.isFinishing());
		click(screen.getWindow().getDecorView(), "设置");
		assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
		network(true);
		// Once online, refresh closes the screen and reopens `LoginActivity`.
		click(screen.getWindow().getDecorView(), "刷新");
		assertTrue(screen.isFinishing());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Opened from the main screen with the network up, it finishes at once and starts nothing.
		assertTrue(start(new Intent(app, IntentActivity.class).putExtra("where_from", "main")).isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void homeShowsTabsAndResubmitsPendingWallCredit() {
		Intent intent = signUp();
		int before = server.store.userByImei(IMEI).totalScore;
		// A pending wall credit is left in preferences under the `instro_` keys before the home
		// screen starts.
		PrefUtil.putString(app, "instro_PackageName", "com.example.wall");
		PrefUtil.putString(app, "instro_AppName", "墙应用");
		PrefUtil.putString(app, "instro_Score", "30");
		PrefUtil.putString(app, "instro_Channel", "beiduo");
		MainActivity main = start(intent);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_homebottom_makemoney).getVisibility());
		assertTrue(main.makeMoneyFragment.isVisible());
		main.findViewById(R.id.ll_homebottom_myself).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.myselfFragment.isVisible());
		assertFalse(main.makeMoneyFragment.isVisible());
		// Starting the home screen resubmits the credit: the server total rises by 30 and the
		// stored score is removed afterwards.
		waitUntil(() -> server.store.userByImei(IMEI).totalScore == before + 30);
		waitUntil(() -> PrefUtil.getString(app, "instro_Score", null) == null);

		((ZqdrApplication) app).getMakeMoneyInfo().setIsOpen("0");
		main = start(intent);
		assertEquals(View.GONE, main.findViewById(R.id.ll_homebottom_makemoney).getVisibility());
		assertNull(main.makeMoneyFragment);
		assertTrue(main.saveMoneyFragment.isVisible());
	}

	@Test
	public void homeLeavesOnSecondBack() {
		MainActivity main = start(signUp());
		// The first Back only toasts and keeps the screen open.
		back(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Waiting until `firstBackPress` turns true lets the first press's window pass, so the
		// next Back counts as a first press again and only toasts.
		waitUntil(() -> main.firstBackPress);
		ShadowToast.reset();
		back(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// A third Back straight after the second finishes the screen.
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void inviteCodeBindsInviter() {
		// Another user is registered first under a different IMEI; the test later enters `own - 1`
		// as that user's id.
		server.store.handle("makeMoneyCenter", Collections.singletonMap("imei", "860000000000002"));
		start(signUp());
		InviteCodeDialog dialog = shown(InviteCodeDialog.class);
		int own = server.store.userByImei(IMEI).id;
		assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("恭喜！达人账号" + own + "创建成功，"));
		EditText code = (EditText) dialog.findViewById(R.id.et_newperson_invitecode);
		// The user's own id is refused with a toast; no wait dialog is shown and the invite dialog
		// stays open.
		code.setText("" + own);
		dialog.findViewById(R.id.bt_newperson_ok).performClick();
		assertEquals("邀请码不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shown(WaitDialog.class));
		assertTrue(dialog.isShowing());

		code.setText("" + (own - 1));
		dialog.findViewById(R.id.bt_newperson_ok).performClick();
		waitUntil(() -> !dialog.isShowing());
		// One invitation is stored, linking inviter and invited ids, and the user stops being new.
		assertEquals(1, server.store.invitations().size());
		assertEquals("" + (own - 1), server.store.invitations().get(0).get("inviterId").getAsString());
		assertEquals("" + own, server.store.invitations().get(0).get("invitedUserId").getAsString());
		assertFalse(server.store.userByImei(IMEI).isNewUser);
	}

	@Test
	public void emptyInviteCodeOnlyEndsNewUserState() {
		start(signUp());
		InviteCodeDialog dialog = shown(InviteCodeDialog.class);
		// Confirming with the field empty closes the dialog and clears the new-user state, but
		// stores no invitation.
		dialog.findViewById(R.id.bt_newperson_ok).performClick();
		waitUntil(() -> !dialog.isShowing());
		assertFalse(server.store.userByImei(IMEI).isNewUser);
		assertTrue(server.store.invitations().isEmpty());
	}

	@Test
	public void returningPhoneUserIsWelcomed() {
		GoLognAct act = openPhoneLogin();
		requestCode(act);
		logIn(act);
		// Marking the phone user as not new makes the second login show the welcome dialog instead
		// of the invite dialog.
		server.store.userByPhone(PHONE).isNewUser = false;
		act = start(GoLognAct.class);
		requestCode(act);
		// Starting the intent returned by `logIn` opens the home screen, which shows the welcome
		// dialog.
		start(logIn(act));
		OldUserWelcomeDialog dialog = shown(OldUserWelcomeDialog.class);
		assertTrue(visibleTexts(dialog.getWindow().getDecorView()).get(0)
				.startsWith("赚钱达人" + server.store.userByPhone(PHONE).id + "，好久不见"));
		dialog.findViewById(R.id.ll_oldpersonal_ok).performClick();
		assertFalse(dialog.isShowing());
		// Confirming the welcome dialog also leaves the application's Q flag false.
		assertFalse(((ZqdrApplication) app).isFlagQ());
	}

	@Test
	public void homeOffersNewerVersionAndInstallsIt() {
		signUp();
		// The first sign-up made a new user; clearing that keeps the invite dialog, which new
		// users get, out of the way of the update dialog.
		server.store.userByImei(IMEI).isNewUser = false;
		server.store.setVersion("2", "2.0", "新功能");
		MainActivity main = start(signUp());
		waitUntil(() -> shown(UpdateDialog.class) != null);
		UpdateDialog dialog = shown(UpdateDialog.class);
		List<String> texts = visibleTexts(dialog.getWindow().getDecorView());
		assertTrue(texts.contains("已有V2.0，下载更新。"));
		assertTrue(texts.contains("本次更新描述：\n新功能"));
		click(dialog.getWindow().getDecorView(), "立即更新");
		// The update opens the package installer on a non-empty APK stored on external storage,
		// toasts, and finishes the home screen.
		Intent install = awaitNextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.length() > 0);
		assertTrue(apk.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
		assertEquals("升级成功,请更新后再进入", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsUpdateRowChecksVersion() {
		signUp();
		SettingAct settings = start(SettingAct.class);
		// With no newer version, the settings row only toasts and shows no update dialog.
		settings.findViewById(R.id.rl_more_update).performClick();
		waitUntil(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shown(UpdateDialog.class));
		// Once the server advertises version 2.0, the same row opens the update dialog.
		server.store.setVersion("2", "2.0", "新功能");
		settings.findViewById(R.id.rl_more_update).performClick();
		waitUntil(() -> shown(UpdateDialog.class) != null);
		assertTrue(visibleTexts(shown(UpdateDialog.class).getWindow().getDecorView()).contains("已有V2.0，下载更新。"));
	}

	@Test
	public void updateCheckGoesOverTls() throws Exception {
		signUp();
		SettingAct settings = start(SettingAct.class);
		String proxyPort = System.getProperty("http.proxyPort");
		// Binding port 0 yields a free port, and try-with-resources closes it, so the plain-HTTP
		// proxy now points at a port where nothing listens.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		}
		try { // plain http can't reach the server any more
			settings.findViewById(R.id.rl_more_update).performClick();
			// The check still gets the server's answer, which can only arrive over TLS; the old
			// port is restored in `finally`.
			waitUntil(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
	}

	/** The Back key pressed and released. */
	private static void back(Activity activity) {
		// Both halves are sent, since an activity may act on either the press or the release.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The latest dialog of the type that is showing, or null. */
	@SuppressWarnings("unchecked")
	private static <T extends Dialog> T shown(Class<T> type) {
		// All shown dialogs are scanned and the last showing match is kept, so the newest wins and
		// dismissed ones are skipped.
		T found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				found = (T) dialog;
			}
		}
		return found;
	}

	/** Asks for an SMS code for PHONE; returns the code button once the code is sent. */
	private Button requestCode(GoLognAct act) {
		((EditText) act.findViewById(R.id.et_goLogn_phonenum)).setText(PHONE);
		Button codeButton = (Button) act.findViewById(R.id.bt_lunbo_checkcode);
		// Reset first so that an earlier success toast cannot end the wait at once.
		ShadowToast.reset();
		codeButton.performClick();
		waitUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
		return codeButton;
	}

	/** Types the code the server sent and logs in; returns the Intent that opens MainActivity. */
	private Intent logIn(GoLognAct act) {
		((EditText) act.findViewById(R.id.et_goLogn_checkcode)).setText(server.store.lastCode(PHONE));
		act.findViewById(R.id.bt_lunbo_logn).performClick();
		return awaitNextStarted();
	}

	/** The intro's 登录 on slide 4 opens GoLognAct, started as the system would. */
	private GoLognAct openPhoneLogin() {
		LoginActivity login = start(LoginActivity.class);
		ViewPager pager = (ViewPager) login.findViewById(R.id.viewpager_lunbo);
		// Index 3 is the fourth and last slide, the one with the login button.
		pager.setCurrentItem(3, false);
		layOut(login);
		click(pager, "登录");
		// The intent the button started is launched as a real activity.
		return start(nextStarted());
	}

	private static void layOut(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Measures the window at exactly 480 by 800, lays it out and runs pending main-looper
		// work, so the pager's pages get real positions before their texts are looked up.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the visible view that shows the text, as a user would. */
	private static void click(View root, String text) {
		View view = withText(root, text);
		// Fails with the missing text in the message when no visible view shows it.
		assertTrue("no visible " + text, view != null);
		view.performClick();
	}
}
