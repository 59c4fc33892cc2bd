/*
 * Drives the app's share screens under Robolectric against the in-memory server store. Every test
 * signs up and opens MainActivity, taps a make-money task or button, and starts whatever intent
 * that tap asked for, read back with nextStarted(). Assertions read visible texts, the latest
 * toast, preferences written through PrefUtil, the user's totalScore and the server's event
 * counts, and waitUntil polls wherever the app works asynchronously. The gift-bag tests call
 * openGiftBag and then fulfilConditions, in that order, because the second changes server state
 * behind the open screen and then makes it reload. WeChat's answer is faked by starting
 * WXEntryActivity with an error-code extra.
 */
package cn.calrofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.activity.wxapi.WXEntryActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14–J19: the WeChat share and follow tasks, the gift bag, invitations, the share sheet and WeChat's callback. */
public class ShareJobsTest extends AppTestBase {

	/** Signs up and opens MainActivity. */
	private MainActivity openMain() {
		return start(signUp());
	}

	/** Taps the make-money grid's first task of the type; returns the intent it asks for. */
	private Intent tapTask(String type) {
		// Signs up fresh on each call, so the task list is read from the application object only
		// after this MainActivity has started.
		MainActivity main = openMain();
		List<TaskInfo> tasks = ((ZqdrApplication) app).getMakeMoneyInfo().getTaskLists();
		// Linear search for the first task of the type, whose list index is used as the grid
		// position; if no task has the type, get(i) runs past the end and the test fails with
		// IndexOutOfBoundsException.
		int i = 0;
		while (!tasks.get(i).getType().equals(type))
			i++;
		((AdapterView<?>) main.findViewById(R.id.gv_makemoney)).performItemClick(null, i, i);
		return nextStarted();
	}

	/** Taps one of the make-money buttons (推广, 新人礼包, ...); returns the intent it asks for. */
	private Intent tapButton(int id) {
		openMain().findViewById(id).performClick();
		return nextStarted();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts WeChat's callback as WeChat does after a share, with the given result code. */
	private WXEntryActivity wxAnswers(int errCode) {
		// The tests pass 0, -2 and -4 in the "wx_err_code" extra and expect the success, cancel
		// and denial toasts for them.
		Intent wx = new Intent(app, WXEntryActivity.class).putExtra("wx_err_code", errCode);
		return start(wx);
	}

	@Test
	public void articleShareTaskReportsAndIsRewardedAfterMomentsShare() {
		// Type "3" is the article share task; its screen must show the task as in progress with a
		// 20-coin reward.
		TaskForWXShareAct act = start(tapTask("3"));
		assertTrue(visibleTexts(act.getWindow().getDecorView()).containsAll(List.of("分享好文章", "进行中", "20达人币")));
		// Opening the screen alone must log one editWechatArticleNum event for task 301 ending in
		// 0; the share tap must add one ending in 1.
		waitUntil(() -> server.store.eventCount("editWechatArticleNum:301:0") == 1);
		// Taken after the opening event has arrived, so the later +20 can only come from the
		// share.
		int before = user().totalScore;
		act.findViewById(R.id.task_wx_share).performClick();
		waitUntil(() -> server.store.eventCount("editWechatArticleNum:301:1") == 1);
		// Before WeChat answers, the tap has already stored share type 29901 and task id "301", so
		// the callback started next runs with these values in preferences.
		assertEquals(29901, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals("301", PrefUtil.getString(app, AppSettings.wxTaskIdKey, ""));
		// The tap asked for WeChat's callback; started without an error extra, it must finish at
		// once, after which the score rises by exactly 20 and the reward toast appears.
		WXEntryActivity wx = start(nextStarted());
		assertTrue(wx.isFinishing());
		waitUntil(() -> user().totalScore == before + 20);
		waitUntil(() -> "分享好文章，获得20达人币".equals(toast()));
	}

	@Test
	public void followTaskShowsWhatToFollow() {
		// Type "2" is the follow task; the screen must name the account to follow and its 30-coin
		// reward.
		TaskForWeiXinGuanZhuActivity act = start(tapTask("2"));
		assertTrue(visibleTexts(act.getWindow().getDecorView())
				.containsAll(List.of("关注公众号", "30达人币", "calrofen_wx", "达人", "马上抢")));
	}

	/** Opens the gift bag from the make-money button and waits until it has drawn the server's state. */
	private ActivityController<GiftBagAct> openGiftBag() {
		// setup() takes the activity through create, start and resume; the controller is returned
		// so fulfilConditions can pause and resume this same screen.
		ActivityController<GiftBagAct> c = Robolectric.buildActivity(GiftBagAct.class, tapButton(R.id.ll_makemoney_ll_gift)).setup();
		TextView desc = c.get().findViewById(R.id.tv_gift_dec);
		// This description only appears once the server's gift-bag reply has been drawn.
		waitUntil(() -> desc.getText().toString().equals("完成以下任务额外奖励100达人币"));
		return c;
	}

	/** Binds a phone and tries the CPA task on the server, then returns to the gift bag. */
	private void fulfilConditions(ActivityController<GiftBagAct> c) {
		// Goes to the store directly, bypassing the app: a code is requested for the phone and
		// read back with lastCode to finish the binding.
		String u = "" + user().id, phone = "13900000002";
		server.store.handle("sendBindPhoneNoYzm", Map.of("u", u, "phoneNo", phone));
		server.store.handle("yzmBindingPhoneNo", Map.of("u", u, "phoneNo", phone, "yzm", server.store.lastCode(phone)));
		// Type "2" for the trial app's package marks the CPA task as tried for this user.
		server.store.handle("appInstall", Map.of("u", u, "packageName", "com.example.xiaoxiaole", "type", "2"));
		// The screen stayed open while the server changed; pause and resume make it pick up the
		// new state, and the wait ends when the claim button is enabled.
		c.pause().resume();
		waitUntil(() -> c.get().getGiftButton.isEnabled());
	}

	@Test
	public void giftBagIsClaimedOncePhoneBoundAndTaskTried() {
		ActivityController<GiftBagAct> c = openGiftBag();
		GiftBagAct act = c.get();
		// The two condition rows show their rewards; until both conditions are met the claim
		// button stays disabled.
		waitUntil(() -> visibleTexts(act.getWindow().getDecorView()).containsAll(List.of("50+达人币", "+80达人币")));
		assertFalse(act.getGiftButton.isEnabled());
		act.findViewById(R.id.ll_gift_phonenum).performClick();
		assertEquals(Bind_on_AccountAct.class.getName(), nextStarted().getComponent().getClassName());
		act.findViewById(R.id.ll_gift_tiyanrenwu).performClick();
		Intent detail = nextStarted();
		assertEquals(AdvertisementDetailAct.class.getName(), detail.getComponent().getClassName());
		// The trial row hands its task over in the "taskInfo" serializable extra; the first trial
		// has ad id 101.
		assertEquals("101", ((TaskInfo) detail.getSerializableExtra("taskInfo")).getApkAdId());

		fulfilConditions(c);
		int before = user().totalScore;
		act.getGiftButton.performClick();
		waitUntil(() -> "领取成功".equals(toast()));
		// The claim adds exactly the 100 named in the description, and the button turns into a
		// disabled 已领取礼包 label.
		assertEquals(before + 100, user().totalScore);
		assertEquals("已领取礼包", act.getGiftButton.getText().toString());
		assertFalse(act.getGiftButton.isEnabled());
	}

	@Test
	public void giftBagClaimRefusedByServerShowsItsMessage() {
		ActivityController<GiftBagAct> c = openGiftBag();
		fulfilConditions(c);
		user().giftClaimed = true; // claimed meanwhile on another phone
		c.get().getGiftButton.performClick();
		waitUntil(() -> "礼包已经领取过了".equals(toast()));
		// A refused claim leaves the button enabled, so the user can try again.
		assertTrue(c.get().getGiftButton.isEnabled());
	}

	@Test
	public void giftBagClaimOfflineLeavesNoWaitDialog() {
		ActivityController<GiftBagAct> c = openGiftBag();
		fulfilConditions(c);
		network(false);
		c.get().getGiftButton.performClick();
		// Asserted without waiting: the offline message is already shown when the click returns.
		assertEquals("请检查网络", toast());
		// The wait dialog opened for the claim must be closed again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(c.get().getGiftButton.isEnabled());
	}

	@Test
	public void giftBagOffersTheFirstTrialWhoseAppIsNotInstalled() {
		Intent intent = tapButton(R.id.ll_makemoney_ll_gift);
		// An extra trial of type "0" worth 60 coins is appended to the shared task list before the
		// gift bag starts, so the screen sees it.
		TaskInfo later = new TaskInfo();
		later.setType("0");
		later.setApkPackageName("com.example.later");
		later.setApkScoreInstall("60");
		((ZqdrApplication) app).getMakeMoneyInfo().getTaskLists().add(later);
		install("com.example.xiaoxiaole", "欢乐消消乐"); // the first trial's app
		GiftBagAct act = start(intent);
		// With the first trial's app installed, the gift bag must skip it and offer the appended
		// trial, shown as +60.
		waitUntil(() -> visibleTexts(act.getWindow().getDecorView()).contains("+60达人币"));
		act.findViewById(R.id.ll_gift_tiyanrenwu).performClick();
		assertEquals("com.example.later", ((TaskInfo) nextStarted().getSerializableExtra("taskInfo")).getApkPackageName());
	}

	@Test
	public void giftBagOfflineSaysSoAndLeavesNoWaitDialog() {
		Intent intent = tapButton(R.id.ll_makemoney_ll_gift);
		network(false);
		// The gift bag's own load fails offline, so the toast and the closed wait dialog are
		// checked right after start.
		start(intent);
		assertEquals("请检查网络", toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private GeneralizeAct openGeneralize() {
		return start(tapButton(R.id.ll_makemoney_ll_generalize));
	}

	/** Opens the share sheet with the button and taps the target at position. */
	private void share(Activity act, int button, int position) {
		act.findViewById(button).performClick();
		pickShareTarget(position);
	}

	@Test
	public void inviteScreenShowsCodeAndLinkCopiesAndOpensShareSheet() {
		GeneralizeAct act = openGeneralize();
		String id = "" + user().id;
		assertTrue(visibleTexts(act.getWindow().getDecorView())
				.containsAll(List.of(id, server.store.baseUrl + "share/invite.html?u=" + id)));
		act.findViewById(R.id.bt_generalize_copy).performClick();
		assertEquals("复制成功", toast());
		// Copy puts only the invite code (the user id) on the clipboard, not the link.
		assertEquals(id, ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getText().toString());
		for (int button : new int[] { R.id.bt_generalize_shareurl, R.id.bt_generalize_sharefriend }) {
			act.findViewById(button).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			// Dismissed so that the next button's dialog becomes the latest one.
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	public void shareSheetSharesToQqQzoneWeChatAndMoments() {
		// Marks the QQ package as installed; a null label is passed.
		install("com.tencent.mobileqq", null);
		GeneralizeAct act = openGeneralize();
		// Positions 0 and 1 report through a 分享成功 toast; the reset clears the previous round's
		// toast so each assertion sees a new one.
		for (int position = 0; position < 2; position++) {
			ShadowToast.reset();
			share(act, R.id.bt_generalize_shareurl, position);
			assertEquals("分享成功", toast());
		}
		// Positions 2 and 3 hand the share over to WeChat, whose callback is the next intent
		// started.
		for (int position = 2; position < 4; position++) {
			share(act, R.id.bt_generalize_sharefriend, position);
			assertEquals(WXEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void shareSheetWithoutQqSaysSo() {
		GeneralizeAct act = openGeneralize();
		// Without the QQ package installed, both QQ targets only answer with a 未安装QQ toast.
		for (int position = 0; position < 2; position++) {
			ShadowToast.reset();
			share(act, R.id.bt_generalize_shareurl, position);
			assertEquals("未安装QQ", toast());
		}
	}

	@Test
	public void weChatCallbackReportsSharesAndTellsCancelAndDenial() {
		openMain();
		// Each row holds a share type, the preference key that holds the task id, and the category
		// field expected in the server event; with id "7", the first row must log
		// editSaveCenterNum:0:7:4.
		String[][] shares = { { "29902", AppSettings.freeUseIdKey, "0" }, { "29903", AppSettings.lifeIdKey, "1" },
				{ "29904", AppSettings.couponIdKey, "2" }, { "29905", AppSettings.shakeIdKey, "4" },
				{ "29906", AppSettings.withdrawIdKey, "3" } };
		for (String[] s : shares) {
			PrefUtil.putInt(app, AppSettings.shareTypeKey, Integer.parseInt(s[0]));
			PrefUtil.putString(app, s[1], "7");
			// Result 0 is success: the callback finishes at once, and the report reaches the
			// server afterwards, hence the wait.
			assertTrue(wxAnswers(0).isFinishing());
			assertEquals("分享成功", toast());
			waitUntil(() -> server.store.eventCount("editSaveCenterNum:" + s[2] + ":7:4") == 1);
		}
		// Cancel (-2) and denial (-4) also finish the callback at once.
		assertTrue(wxAnswers(-2).isFinishing());
		assertEquals("分享已取消", toast());
		assertTrue(wxAnswers(-4).isFinishing());
		assertEquals("分享被拒", toast());
	}
}
