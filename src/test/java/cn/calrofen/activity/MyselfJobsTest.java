/*
 * Robolectric tests for the Myself tab of MainActivity and the screens it opens, run against the
 * fake server's store that holds the signed-up user's record. Each test first calls myself,
 * directly or through channels or coupons, which signs up, lets a lambda seed that user on the
 * server and only then builds MainActivity, so the first load already sees the seeded values.
 * Tests click rows, start the screen the app asked for through nextStarted and start, and poll
 * with waitUntil until toasts, dialogs, list counts or store fields match. The main and user
 * fields are shared between helpers and test bodies, and user is read and changed directly to
 * check or steer what the server holds.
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
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import backend.Store;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.activity.widget.XListView;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.dialog.WithdrawFailDialog;
import cn.calrofen.dialog.WithdrawSuccessDialog;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J29-J36: the Myself tab and the screens it opens. */
public class MyselfJobsTest extends AppTestBase {
	/**
	 * Set by myself; j31RefusesBadAccountsAndShortBalances pauses and resumes it to drive
	 * MainActivity's onResume.
	 */
	private ActivityController<MainActivity> main;
	/**
	 * The server's own record for the signed-up user, not a snapshot: the tests read phoneNo,
	 * totalScore, exchanges and coupons from it after requests, and change it between steps to
	 * change what the next request answers.
	 */
	private Store.User user;

	/** Signs up, gives the user state on the server, opens tab 我的 and waits for personalCenter. */
	private View myself(Consumer<Store.User> serverState) {
		Intent intent = signUp();
		// The lookup has to follow signUp, which creates the record for IMEI.
		user = server.store.userByImei(IMEI);
		// Seeding happens before the activity is built, so the personal-centre request made during
		// setup returns these values.
		serverState.accept(user);
		main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main.get().findViewById(R.id.ll_homebottom_myself).performClick();
		// Runs the tab switch's posted work so the fragment's view exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.get().myselfFragment.getView();
		// The total shows as the number plus the unit, e.g. a seeded 1234 gives "1234达人币"; tests
		// that seed nothing wait for "0达人币".
		String total = user.totalScore + "达人币";
		// The matching total shows that the personal-info response has reached the fragment, so
		// later reads of its other fields are not racing the load.
		waitUntil(() -> text(root, R.id.tv_my_totalScore).equals(total));
		return root;
	}

	private ZqdrApplication zqdr() {
		return (ZqdrApplication) app;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks a view and starts the screen it asked for. */
	private <T extends Activity> T open(View view) {
		view.performClick();
		// nextStarted consumes the intent the click produced; T is inferred from the caller's
		// variable, so a click that opens a different screen fails with a ClassCastException at
		// the assignment.
		return start(nextStarted());
	}

	/** Clicks each row and checks the screen it asks for. */
	private void assertRowsOpen(View screen, int[] rows, Class<?>... screens) {
		// rows and screens are paired by index, so screens needs at least as many entries as rows.
		// The asked-for screens are checked by class name only and are never started.
		for (int i = 0; i < rows.length; i++) {
			screen.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void assertToast(String expected) {
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/** The channel choice (提现), reached from the Myself tab with balance on the server. */
	private withdraw_depositAct channels(int balance) {
		View root = myself(u -> u.totalScore = balance);
		return open(root.findViewById(R.id.ll_myself_withdraw_deposit));
	}

	/** Submits the selected tier to account and waits for the success dialog. */
	private static WithdrawSuccessDialog withdraw(ExchangeActivityChild ex, String account) {
		// Kept so that a second withdrawal on the same screen, as in j32, waits for a new dialog
		// and is not satisfied by the previous success dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		type(ex, R.id.et_duihuan, account);
		click(ex, R.id.activity_dh_main_btn);
		waitUntil(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
		return (WithdrawSuccessDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void j29PersonalCentreShowsTheServersFiguresAndOpensItsRows() {
		// One collected coupon is expected to show as "1张"; the total of 1234 is what myself waits
		// for.
		View root = myself(u -> {
			u.totalScore = 1234;
			u.coupons.add("11");
		});
		assertEquals("未绑定手机号", text(root, R.id.tv_my_phonenum));
		// The invite code shown is the server's user id.
		assertEquals("邀请码:" + user.id, text(root, R.id.tv_my_invitecode));
		assertEquals("1张", text(root, R.id.tv_my_coupon));
		assertTrue(root.findViewById(R.id.ll_myself_Bind_on_Account).isEnabled());
		// Seven rows, each expected to ask for the screen at the same index in the class list.
		assertRowsOpen(root, new int[] { R.id.ll_myself_withdraw_deposit, R.id.ll_myself_Bind_on_Account,
				R.id.ll_myself_mycoupon, R.id.ll_myself_myaccount, R.id.ll_myself_mygeneralize,
				R.id.ll_myself_normalproblem, R.id.ll_myself_setting }, withdraw_depositAct.class,
				Bind_on_AccountAct.class, MyCouponAct.class, MyAccountAct.class, MyGeneralizeAct.class,
				NormalProblemAct.class, SettingAct.class);
	}

	@Test
	public void j29BoundPhoneIsShownAndDisablesTheBindRow() {
		// A user who already has a number on the server gets the bind row disabled.
		View root = myself(u -> u.phoneNo = "13900000009");
		assertEquals("13900000009", text(root, R.id.tv_my_phonenum));
		assertFalse(root.findViewById(R.id.ll_myself_Bind_on_Account).isEnabled());
	}

	@Test
	public void j30BindingAPhoneEarnsTheBonusAndClosesTheScreen() {
		View root = myself(u -> {});
		Bind_on_AccountAct bind = open(root.findViewById(R.id.ll_myself_Bind_on_Account));
		List<String> urls = new ArrayList<String>();
		// Records the URL of every request the app's queue finishes from here on, for the HTTPS
		// check at the end.
		zqdr().getRequestQueue(bind).addRequestFinishedListener(request -> urls.add(request.getUrl()));
		String phone = "13900000002";
		type(bind, R.id.et_bindonAccount_phonenum, phone);
		TextView codeButton = bind.findViewById(R.id.bt_bind_onAccount_checkcode);
		codeButton.performClick();
		// The code button only locks once the server has answered, so the wait comes before the
		// state checks.
		waitUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(codeButton.isEnabled());
		assertEquals("120秒后再次获取", codeButton.getText().toString());
		// The countdown starts at 120 seconds; after 115 it must still be locked, and after 125 in
		// total it must have ended and restored the label and the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(115));
		assertFalse(codeButton.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("获取验证码", codeButton.getText().toString());
		assertTrue(codeButton.isEnabled());

		// lastCode returns the code the fake server issued for this number, so the right code is
		// typed without reading an SMS.
		type(bind, R.id.et_bindonAccount_checkcode, server.store.lastCode(phone));
		click(bind, R.id.bt_bind_onAccount_ok);
		waitUntil(bind::isFinishing);
		assertToast("绑定成功！");
		assertEquals(phone, user.phoneNo);
		// Binding from a zero balance is expected to credit 50.
		assertEquals(50, user.totalScore);
		// The app's cached personal info must follow the server too, with the total held as the
		// string "50".
		assertEquals(phone, zqdr().getPersonalInfo().getPhoneNo());
		assertEquals("50", zqdr().getPersonalInfo().getTotalScore());
		// the code request and the binding carry the phone number over HTTPS only
		assertEquals(urls.toString(), 2, urls.stream().filter(url -> url.startsWith("https://") && url.contains(phone)).count());
	}

	@Test
	public void j30RefusesABadNumberOrShortCodeAndShowsAWrongCodesMessage() {
		View root = myself(u -> {});
		Bind_on_AccountAct bind = open(root.findViewById(R.id.ll_myself_Bind_on_Account));
		// Ten digits starting with 2 are refused locally: the button stays enabled and the server
		// never issues a code.
		type(bind, R.id.et_bindonAccount_phonenum, "2390000000");
		click(bind, R.id.bt_bind_onAccount_checkcode);
		assertToast("请输入正确手机号");
		assertTrue(bind.findViewById(R.id.bt_bind_onAccount_checkcode).isEnabled());
		assertNull(server.store.lastCode("2390000000"));
		// A 5-digit code is refused before any request is made.
		type(bind, R.id.et_bindonAccount_checkcode, "12345");
		click(bind, R.id.bt_bind_onAccount_ok);
		assertToast("请输入6位正确验证码哦");

		String phone = "13900000003";
		type(bind, R.id.et_bindonAccount_phonenum, phone);
		click(bind, R.id.bt_bind_onAccount_checkcode);
		waitUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
		// Types a 6-digit code chosen to differ from the issued one, so the server, not the local
		// length check, rejects it.
		type(bind, R.id.et_bindonAccount_checkcode, server.store.lastCode(phone).equals("000000") ? "111111" : "000000");
		click(bind, R.id.bt_bind_onAccount_ok);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bind.isFinishing());
		// A rejected code leaves the server record unbound (empty phone) and without the bonus.
		assertEquals("", user.phoneNo);
		assertEquals(0, user.totalScore);
	}

	@Test
	public void j31WithdrawingToAlipayDeductsTheServerBalance() {
		// 2500 coins on the server; the screen preselects the 2000 tier.
		ExchangeActivityChild ex = open(channels(2500).findViewById(R.id.ll_withdarw_deposit_zfb));
		assertEquals("提现到支付宝", text(ex.getWindow().getDecorView(), R.id.tv_duihuan_title));
		assertEquals("2000", text(ex.getWindow().getDecorView(), R.id.activity_dh_main_duihuanmoney));
		WithdrawSuccessDialog dialog = withdraw(ex, "user@example.com");
		// 2500 minus the 2000 tier leaves 500; the exchange is stored as money "20", i.e. 100
		// coins per unit in this case, with type "1" for this channel.
		assertEquals(500, user.totalScore);
		assertEquals(1, user.exchanges.size());
		assertEquals("user@example.com", user.exchanges.get(0).get("account").getAsString());
		assertEquals("1", user.exchanges.get(0).get("type").getAsString());
		assertEquals("20", user.exchanges.get(0).get("money").getAsString());
		// The screen's own balance line refreshes from the response.
		assertEquals("账户总资产:500", text(ex.getWindow().getDecorView(), R.id.activity_dh_main_danqianzichan));
		assertEquals("哇,又申请了20元提现,", text(dialog.getWindow().getDecorView(), R.id.activity_dh_main_dalog_money_text));
	}

	@Test
	public void j31RefusesBadAccountsAndShortBalances() {
		withdraw_depositAct channels = channels(2500);
		ExchangeActivityChild zfb = open(channels.findViewById(R.id.ll_withdarw_deposit_zfb));
		// An empty account and one without an @ are refused locally with different messages.
		String[][] zfbCases = { { "", "支付宝账号是手机号或邮箱账号" }, { "user.example.com", "请输入正确的支付宝号！" } };
		for (String[] c : zfbCases) {
			type(zfb, R.id.et_duihuan, c[0]);
			click(zfb, R.id.activity_dh_main_btn);
			assertToast(c[1]);
		}
		zfb.finish();
		ExchangeActivityChild call = open(channels.findViewById(R.id.ll_withdarw_deposit_phone));
		// The phone channel refuses an empty entry and a 10-digit number, again with two distinct
		// messages.
		String[][] callCases = { { "", "请输入正确的手机号" }, { "1390000000", "请输入正确的手机号！" } };
		for (String[] c : callCases) {
			type(call, R.id.et_duihuan, c[0]);
			click(call, R.id.activity_dh_main_btn);
			assertToast(c[1]);
		}
		// The balance is cut on the server after the screen loaded, so the local check passes and
		// the refusal must come from the server, with nothing recorded.
		user.totalScore = 100;
		type(call, R.id.et_duihuan, "13900000004");
		click(call, R.id.activity_dh_main_btn);
		waitUntil(() -> "达人币余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(user.exchanges.isEmpty());

		// With the 50 tier chosen, submit shows WithdrawFailDialog at once, with no server round
		// trip awaited.
		click(call, R.id.activity_dh_main_50);
		click(call, R.id.activity_dh_main_btn);
		Dialog fail = ShadowDialog.getLatestDialog();
		assertTrue(fail instanceof WithdrawFailDialog && fail.isShowing());
		assertEquals("达人币不足哦，无法完成提现，",
				text(fail.getWindow().getDecorView(), R.id.activity_dh_main_dalog_fail_money_text));
		// OK on the fail dialog is expected to start MainActivity, finish this screen and raise
		// the app's flag.
		fail.findViewById(R.id.ll_dh_fail_ok).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(call.isFinishing());
		assertTrue(zqdr().isFlagR());
		// Resuming MainActivity consumes the flag and, after idle, switches from the Myself
		// fragment to the make-money fragment.
		main.pause().resume();
		assertFalse(zqdr().isFlagR());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.get().myselfFragment.isHidden());
		assertFalse(main.get().makeMoneyFragment.isHidden());
	}

	@Test
	public void j32ShareReportsTheWithdrawalAndCancelOnlyCloses() {
		// 4000 coins pay for two 2000-tier withdrawals.
		ExchangeActivityChild ex = open(channels(4000).findViewById(R.id.ll_withdarw_deposit_zfb));
		WithdrawSuccessDialog first = withdraw(ex, "13900000005");
		// Cancel only closes the dialog: no share dialog and no share event for the first
		// exchange.
		first.findViewById(R.id.sharecancer).performClick();
		assertFalse(first.isShowing());

		WithdrawSuccessDialog second = withdraw(ex, "13900000005");
		// The exchange id comes from the server record of the second withdrawal.
		String id = user.exchanges.get(1).get("exchangeId").getAsString();
		second.findViewById(R.id.sharetixian).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		// Sharing stores the share type and the exchange id in preferences before the share
		// dialog's work, and the server counts exactly one event keyed with that id.
		assertEquals(29906, PrefUtil.getInt(app, AppSettings.shareTypeKey, 0));
		assertEquals(id, PrefUtil.getString(app, AppSettings.withdrawIdKey, ""));
		waitUntil(() -> server.store.eventCount("editSaveCenterNum:3:" + id + ":3") == 1);
		String firstId = user.exchanges.get(0).get("exchangeId").getAsString();
		// The first, cancelled withdrawal must have no such event.
		assertEquals(0, server.store.eventCount("editSaveCenterNum:3:" + firstId + ":3"));
	}

	@Test
	public void j33AccountSummaryShowsTheFiguresWithSeparatorsAndOpensItsRows() {
		View root = myself(u -> {
			u.totalScore = 1234567;
			u.todayScore = 1234;
			u.exchangeTimes = 3;
		});
		MyAccountAct account = open(root.findViewById(R.id.ll_myself_myaccount));
		View screen = account.getWindow().getDecorView();
		// Figures are grouped by thousands, e.g. 1234 becomes "1,234" and 1234567 becomes
		// "1,234,567"; both the total and the withdrawable amount show totalScore.
		assertEquals("1,234", text(screen, R.id.tv_myaccount_todaymoney));
		assertEquals("1,234,567", text(screen, R.id.tv_account_total));
		assertEquals("1,234,567", text(screen, R.id.tv_account_ketixian));
		assertEquals("3笔", text(screen, R.id.tv_account_tixianjibi));
		assertRowsOpen(screen, new int[] { R.id.ll_myacount_detail, R.id.ll_duihuanmingxi,
				R.id.bt_myaccount_withdraw_deposit }, MyAccountDetail.class, DuiHuanDetail.class, withdraw_depositAct.class);
	}

	/**
	 * Builds a flat JsonObject from alternating keys and values; an odd count fails with an index
	 * error on the last key.
	 */
	private static JsonObject record(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.addProperty(kv[i], kv[i + 1]);
		return o;
	}

	@Test
	public void j34EarningsHistoryLoadsTheSecondPageAtTheEnd() {
		// Twelve records whose times and amounts rise with i, so the newest is number 12.
		View root = myself(u -> {
			for (int i = 1; i <= 12; i++)
				u.accounts.add(record("time", "2024-01-01 10:00:" + (10 + i), "money", "" + i, "type", "0", "renwu", "任务" + i));
		});
		MyAccountAct account = open(root.findViewById(R.id.ll_myself_myaccount));
		MyAccountDetail detail = open(account.findViewById(R.id.ll_myacount_detail));
		XListView list = detail.listView;
		// The first page is expected to hold 10 rows, newest first, so row 0 shows "任务12" and
		// "+12".
		waitUntil(() -> list.getAdapter().getCount() == 10);
		assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).containsAll(List.of("任务12", "+12")));
		// Selecting the last loaded row puts the list at its end, which the idle scroll state then
		// treats as a request for the next page.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		server.store.faults.put("getUserDetails", "500"); // the first try at the end fails
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The load shows a wait dialog, which must close even though the request failed.
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !wait.isShowing());
		server.store.faults.clear();
		// The retry after the fault is cleared loads the remaining 2 records, ending with the
		// oldest, "任务1".
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(() -> list.getAdapter().getCount() == 12);
		assertTrue(visibleTexts(list.getAdapter().getView(11, null, list)).contains("任务1"));
	}

	@Test
	public void j35WithdrawalRecordsShowAnEmptyViewThenTheStatuses() {
		View root = myself(u -> {});
		MyAccountAct account = open(root.findViewById(R.id.ll_myself_myaccount));
		DuiHuanDetail none = open(account.findViewById(R.id.ll_duihuanmingxi));
		// With no records the empty view shows and the list is hidden.
		waitUntil(() -> none.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, none.listView.getVisibility());

		String[] statuses = { "3", "2", "1", "0" };
		// Records are added straight to the server's list; the already open screen does not
		// reload, so a new one is opened below.
		for (String status : statuses)
			user.exchanges.add(record("exchangeId", "6000" + status, "duihuan", "支付宝提现20元", "time",
					"2024-01-02 10:00:00", "status", status, "type", "1", "account", "a@b.c", "money", "20"));
		DuiHuanDetail detail = open(account.findViewById(R.id.ll_duihuanmingxi));
		waitUntil(() -> detail.listView.getAdapter().getCount() == 4);
		assertEquals(View.GONE, detail.emptyView.getVisibility());
		// Row i is expected to show texts[i] for the statuses added in the order 3, 2, 1, 0.
		String[] texts = { "待审核", "待兑换", "已到账", "已驳回" };
		for (int i = 0; i < texts.length; i++)
			assertTrue(visibleTexts(detail.listView.getAdapter().getView(i, null, detail.listView)).contains(texts[i]));
	}

	@Test
	public void j35AndJ36ListsThatFailToLoadCloseTheirWaitDialogs() {
		View root = myself(u -> {});
		MyAccountAct account = open(root.findViewById(R.id.ll_myself_myaccount));
		// Both lists load through getUserDetails, so one fault makes each load fail.
		server.store.faults.put("getUserDetails", "500");
		// The coupon row belongs to the Myself tab's view and is clicked while the account screen
		// is on top.
		for (View row : new View[] { account.findViewById(R.id.ll_duihuanmingxi), root.findViewById(R.id.ll_myself_mycoupon) }) {
			open(row);
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait instanceof WaitDialog);
			waitUntil(() -> !wait.isShowing());
		}
	}

	/** My coupons (我的优惠券) with coupons 11 and 21 collected on the server, once the grid is drawn. */
	private MyCouponAct coupons() {
		View root = myself(u -> {
			u.coupons.add("11");
			u.coupons.add("21");
		});
		MyCouponAct coupons = open(root.findViewById(R.id.ll_myself_mycoupon));
		GridView grid = coupons.findViewById(R.id.gv_mycoupon);
		// Two children means both collected coupons have been drawn.
		waitUntil(() -> grid.getChildCount() == 2);
		return coupons;
	}

	private static View cell(MyCouponAct coupons, int index, int id) {
		// getChildAt counts drawn children, so index is a position among visible cells, not an
		// adapter position.
		return ((GridView) coupons.findViewById(R.id.gv_mycoupon)).getChildAt(index).findViewById(id);
	}

	@Test
	public void j36MyCouponsShowsSharesAndDeletes() {
		MyCouponAct coupons = coupons();
		assertTrue(visibleTexts(coupons.findViewById(R.id.gv_mycoupon)).contains("火锅代金券"));
		// The app's cached coupon count matches the two seeded coupons.
		assertEquals("2", zqdr().getPersonalInfo().getCouponNum());

		cell(coupons, 0, R.id.iv_coupondetail_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog);
		// Sharing a collected coupon from this screen counts one event keyed with its id, 11.
		waitUntil(() -> server.store.eventCount("editSaveCenterNum:2:11:3") == 1);
		share.dismiss();

		TextView edit = coupons.findViewById(R.id.tv_mycoupon_edit);
		// Edit switches the label to "完成"; the idle lets the grid redraw its cells with delete
		// buttons shown.
		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		View delete = cell(coupons, 0, R.id.ll_mycoupondelete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		waitUntil(() -> ((GridView) coupons.findViewById(R.id.gv_mycoupon)).getChildCount() == 1);
		assertToast("删除成功");
		// Deleting the first cell removes coupon 11 on the server, leaving only 21, and the cached
		// count drops to "1".
		assertEquals(List.of("21"), List.copyOf(user.coupons));
		assertEquals("1", zqdr().getPersonalInfo().getCouponNum());
		edit.performClick();
		assertEquals("编辑", edit.getText().toString());
	}

	@Test
	public void j36DeletingACouponTheServerNoLongerHasShowsItsMessage() {
		MyCouponAct coupons = coupons();
		// The server drops coupon 11 while the screen still shows it, so the delete request fails
		// with "优惠券不存在" and the cached count stays "2".
		user.coupons.remove("11");
		coupons.findViewById(R.id.tv_mycoupon_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		cell(coupons, 0, R.id.ll_mycoupondelete).performClick();
		waitUntil(() -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", zqdr().getPersonalInfo().getCouponNum());
	}

	@Test
	public void j36DeletingOfflineSaysSoAndLeavesNoWaitDialog() {
		MyCouponAct coupons = coupons();
		coupons.findViewById(R.id.tv_mycoupon_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Going offline after edit mode is on means the check happens on the delete click itself,
		// which toasts at once and must not leave a wait dialog showing.
		network(false);
		cell(coupons, 0, R.id.ll_mycoupondelete).performClick();
		assertToast("请检查网络");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
