package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * State and endpoint logic of the backend stand-in (see {@link BackendServer}): users, balances,
 * SMS codes and records in plain memory, seed data from /catalogue.json on the class path, and
 * the placeholder files under the catalogue's baseUrl, generated on request.
 * Points ("达人币", 100 = 1 yuan) are whole numbers; replies carry them as strings.
 */
public class Store {

	/** One app user; {@link #id} is the uuid the app keeps and sends as u / userId. */
	public static final class User {
		public final int id;
		public String phoneNo = "", lastTask = "";
		public boolean isNewUser = true, giftClaimed, cpaTried, shared;
		public int inviterId, totalScore, todayScore, checkIncome, exchangeTimes, invateIncome;
		public LocalDate todayDate, lastCheckin;
		/** Collected coupon ids, in order of collection. */
		public final Set<String> coupons = new LinkedHashSet<>();
		/** shareTaskIds whose task.do reward was paid. */
		public final Set<String> sharedTasks = new HashSet<>();
		/** Account detail {time, money, type, renwu (+ channel, packageName, appName for offer walls)}, oldest first. */
		public final List<JsonObject> accounts = new ArrayList<>();
		/** Withdrawals {exchangeId, duihuan, time, status, type, account, money}, oldest first. */
		public final List<JsonObject> exchanges = new ArrayList<>();
		/** Days (yyyy-MM-dd) of checkAppRemain visits. */
		public final List<String> remainDates = new ArrayList<>();

		User(int id) {
			this.id = id;
		}
	}

	/** One user's progress on one CPA (app-download) task. */
	public static final class Cpa {
		/** Last appInstall.do type: "0" download started, "1" downloaded, "2" installed. */
		public String stage = "";
		public LocalDate installDate, lastDate;
		/** Check-in days done. */
		public int days;
	}

	private static final class Code {
		String messageId, phone, code, purpose;
		boolean used;
	}

	/** Endpoints whose callers read the error text from "message" rather than "errorMsg". */
	private static final Set<String> MESSAGE_KEY = Set.of("sendLoginYzm", "yzmLogin", "yzmBindingPhoneNo",
			"deleteUserCoupon", "saveMoneyCenter");
	private static final Set<String> NEED_USER = Set.of("bindInviteNum", "personalCenter", "userCheckin",
			"editSaveCenterNum", "deleteUserCoupon", "getUserDetails", "sendBindPhoneNoYzm", "yzmBindingPhoneNo",
			"getNewPackageTasks", "getNewPackage", "shakeAShake", "task", "editWechatArticleNum", "getCpaCheckTask",
			"appInstall", "userEdit", "checkAppRemain");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static {
		if (System.getProperty("java.awt.headless") == null)
			System.setProperty("java.awt.headless", "true");
	}

	private final JsonObject cat;
	/** Absolute base of all files, e.g. http://www.appserver.example/files/ */
	public final String baseUrl;
	/** File path under baseUrl → the title its placeholder shows. */
	private final Map<String, String> files = new HashMap<>();
	private final Random random = new Random();

	private Clock clock;
	private final Map<Integer, User> users = new LinkedHashMap<>();
	private final Map<String, Integer> byImei = new HashMap<>(), byPhone = new HashMap<>();
	private final List<Code> codes = new ArrayList<>();
	private final Map<String, Cpa> cpa = new HashMap<>();
	private final Map<String, Integer> events = new HashMap<>(), reads = new HashMap<>(), exchangeCounts = new HashMap<>();
	private final List<JsonObject> invitations = new ArrayList<>(), feedback = new ArrayList<>();
	private JsonObject version;
	/** Endpoint name → the broken reply a test sets for it: "500" answers a server error, other text is the body. */
	public final Map<String, String> faults = Collections.synchronizedMap(new HashMap<>());
	private int nextId, nextMessageId, nextExchangeId;

	public Store() {
		try (InputStream in = Store.class.getResourceAsStream("/catalogue.json")) {
			if (in == null)
				throw new IllegalStateException("/catalogue.json is not on the class path");
			cat = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		baseUrl = s(cat, "baseUrl");
		collect(cat, "");
		files.put("share/invite.html", "邀请好友");
		files.put("share/exchange.html", "提现成功");
		for (JsonElement t : cat.getAsJsonArray("taskList"))
			if (t.getAsJsonObject().has("apkFileUrl"))
				t.getAsJsonObject().addProperty("apkFileSize", "" + file(s(t, "apkFileUrl")).length);
		reset();
	}

	/** Clears all users, codes and records and restores the catalogue's version and the system clock. */
	public synchronized void reset() {
		for (Map<?, ?> m : List.of(users, byImei, byPhone, cpa, events, reads, exchangeCounts, faults))
			m.clear();
		for (List<?> l : List.of(codes, invitations, feedback))
			l.clear();
		for (JsonElement a : cat.getAsJsonArray("articles"))
			reads.put(s(a, "id"), num(s(a, "readNum")));
		version = cat.getAsJsonObject("version").deepCopy();
		clock = Clock.systemDefaultZone();
		nextId = 10001;
		nextMessageId = 30001;
		nextExchangeId = 50001;
	}

	// ---- access for tests ----

	public synchronized User user(int id) {
		return users.get(id);
	}

	public synchronized User userByImei(String imei) {
		return users.get(byImei.get(imei));
	}

	public synchronized User userByPhone(String phone) {
		return users.get(byPhone.get(phone));
	}

	/** The last SMS code sent to phone (login or binding), or null. */
	public synchronized String lastCode(String phone) {
		String c = null;
		for (Code x : codes)
			c = x.phone.equals(phone) ? x.code : c;
		return c;
	}

	/** Invitations {inviterId, invitedUserId, status ("0" open, "1" gift claimed), money, time}. */
	public synchronized List<JsonObject> invitations() {
		return new ArrayList<>(invitations);
	}

	/** Feedback {imei, u, content, time}, content URL-decoded. */
	public synchronized List<JsonObject> feedback() {
		return new ArrayList<>(feedback);
	}

	/** Reports counted: "editSaveCenterNum:type:taskId:actionType" (actionType 2..4), "editWechatArticleNum:taskId:type". */
	public synchronized int eventCount(String key) {
		return events.getOrDefault(key, 0);
	}

	public synchronized int readNumber(String newsId) {
		return reads.getOrDefault(newsId, 0);
	}

	/** Withdrawal counters aliExT, aliEx10 .. aliEx500, billExT, billEx10 .. billEx500. */
	public synchronized int exchangeCount(String key) {
		return exchangeCounts.getOrDefault(key, 0);
	}

	/** The user's progress on a CPA package, or null if none yet. */
	public synchronized Cpa cpa(int userId, String packageName) {
		return cpa.get(userId + "|" + packageName);
	}

	/** Publishes a version for getVersion.do (the catalogue's vCode "1" is the app's own). */
	public synchronized void setVersion(String vCode, String vName, String vDesc) {
		put(version, "vCode", vCode, "vName", vName, "vDesc", vDesc);
	}

	/** Sets the clock that decides "today" (sign-in, todayScore, CPA check-in days). */
	public synchronized void setClock(Clock clock) {
		this.clock = clock;
	}

	// ---- endpoints ----

	/** Answers endpoint name (without ".do") with params p; null if there is no such endpoint. */
	public synchronized JsonObject handle(String name, Map<String, String> p) {
		User u = find(p);
		if (u == null && NEED_USER.contains(name))
			return fail(name, "用户不存在");
		if (u != null)
			roll(u);
		switch (name) {
		case "makeMoneyCenter":
			return makeMoneyCenter(p);
		case "sendLoginYzm":
		case "sendBindPhoneNoYzm":
			return sendCode(name, p, name.equals("sendLoginYzm") ? "login" : "bind", u);
		case "yzmLogin":
			return yzmLogin(name, p);
		case "yzmBindingPhoneNo":
			return bindPhone(name, p, u);
		case "bindInviteNum":
			return bindInviteNum(name, p, u);
		case "getVersion": {
			JsonObject r = ok();
			version.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
			return put(r, "baseUrl", baseUrl);
		}
		case "personalCenter":
			return personalCenter(u);
		case "userCheckin": {
			if (today().equals(u.lastCheckin))
				return fail(name, "今天已经签到过了");
			int bonus = num(s(cat, "checkBonus"));
			u.lastCheckin = today();
			u.checkIncome += bonus;
			award(u, bonus, "每日签到");
			return put(scores(u), "checkIncome", "" + u.checkIncome);
		}
		case "saveMoneyCenter": {
			String key = Map.of("0", "trials", "1", "articles", "2", "couponCategories").get(g(p, "type"));
			if (key == null)
				return fail(name, "参数错误");
			JsonArray list = cat.getAsJsonArray(key).deepCopy();
			if (key.equals("articles"))
				for (JsonElement a : list)
					put(a.getAsJsonObject(), "readNum", "" + reads.get(s(a, "id")));
			JsonObject r = put(ok(), "baseUrl", baseUrl);
			r.add("saveMoneyCenter", list);
			return r;
		}
		case "getCouponListBycateId": {
			String cate = g(p, "cateId");
			if (byId("couponCategories", cate) == null)
				return fail(name, "分类不存在");
			JsonArray list = new JsonArray();
			for (JsonElement e : cat.getAsJsonArray("coupons"))
				if (s(e, "cateId").equals(cate))
					list.add(coupon(s(e, "id"), u));
			JsonObject r = put(ok(), "baseUrl", baseUrl);
			r.add("couponList", list);
			return r;
		}
		case "editSaveCenterNum":
			return editSaveCenterNum(name, p, u);
		case "deleteUserCoupon":
			if (!u.coupons.remove(g(p, "couponId")))
				return fail(name, "优惠券不存在");
			return put(ok(), "couponNum", "" + u.coupons.size());
		case "getUserDetails":
			return userDetails(name, p, u);
		case "getReadNumber": {
			String id = g(p, "newsId"), type = g(p, "type");
			if (!reads.containsKey(id) || !type.matches("[01]"))
				return fail(name, "文章不存在");
			if (type.equals("0"))
				reads.merge(id, 1, Integer::sum);
			return put(ok(), "readNumber", "" + reads.get(id));
		}
		case "getNewPackageTasks":
			return put(ok(), "bonus", s(cat, "newPackageBonus"), "hasFinished", u.giftClaimed ? "1" : "0",
					"isBind", u.phoneNo.isEmpty() ? "0" : "1", "isTried", u.cpaTried ? "1" : "0",
					"isScored", u.cpaTried ? "1" : "0", "isShared", u.shared ? "1" : "0");
		case "getNewPackage":
			return newPackage(name, u);
		case "shakeAShake": {
			Set<String> seen = new HashSet<>();
			for (String id : g(p, "ids").split(","))
				seen.add(id.trim());
			List<JsonObject> left = new ArrayList<>();
			for (JsonElement e : cat.getAsJsonArray("shakeItems"))
				if (!seen.contains(s(e, "id")))
					left.add(e.getAsJsonObject());
			if (left.isEmpty())
				return fail(name, "已经没有新内容了");
			JsonObject r = ok();
			left.get(random.nextInt(left.size())).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
			return put(r, "baseUrl", baseUrl);
		}
		case "task": {
			JsonObject t = shareTask(g(p, "taskId"));
			if (t == null)
				return fail(name, "任务不存在");
			if (!u.sharedTasks.add(g(p, "taskId")))
				return fail(name, "该任务已经完成");
			award(u, num(s(t, "reward")), s(t, "title"));
			return put(scores(u), "lastShareTask", u.lastTask);
		}
		case "editWechatArticleNum":
			if (shareTask(g(p, "taskId")) == null || !g(p, "type").matches("[01]"))
				return fail(name, "任务不存在");
			events.merge(name + ":" + g(p, "taskId") + ":" + g(p, "type"), 1, Integer::sum);
			return ok();
		case "getCpaCheckTask":
			return cpaCheckTask(name, p, u);
		case "appInstall": {
			String pkg = g(p, "packageName"), stage = g(p, "type");
			if (pkg.isEmpty() || !stage.matches("[012]"))
				return fail(name, "参数错误");
			cpaOf(u, pkg).stage = stage;
			u.cpaTried |= stage.equals("2") && cpaTask(pkg) != null;
			return ok();
		}
		case "userEdit":
			return userEdit(name, p, u);
		case "checkAppRemain":
			if (!u.remainDates.contains(today().toString()))
				u.remainDates.add(today().toString());
			return ok();
		case "giveFeedback": {
			String content = BackendServer.decode(g(p, "content"));
			if (content.trim().isEmpty())
				return fail(name, "反馈内容不能为空");
			feedback.add(obj("imei", g(p, "imei"), "u", g(p, "u"), "content", content, "time", now()));
			return ok();
		}
		default:
			return null;
		}
	}

	private JsonObject makeMoneyCenter(Map<String, String> p) {
		User u = users.get(num(g(p, "phoneUserId")));
		String phoneUserId = u == null ? "" : "" + u.id;
		if (u == null)
			u = userByImei(g(p, "imei"));
		if (u == null)
			u = newUser(g(p, "imei"));
		roll(u);
		JsonObject r = put(ok(), "phoneUserId", phoneUserId, "imeiUserId", "" + u.id, "isNewUser", "" + u.isNewUser,
				"isTitles", "0", "isOpen", s(cat, "isOpen"), "isCheckToday", "" + !today().equals(u.lastCheckin),
				"checkBonus", s(cat, "checkBonus"), "checkIncome", "" + u.checkIncome,
				"shareLink", baseUrl + "share/invite.html?u=" + u.id, "baseUrl", baseUrl);
		for (String key : new String[] { "taskList", "bannerImageUrls", "noticeList" })
			r.add(key, cat.get(key).deepCopy());
		r.add("appList", tasks("0"));
		r.add("scoreList", tasks("1"));
		r.add("followTaskList", tasks("2"));
		r.add("shareTaskList", tasks("3"));
		return r;
	}

	private JsonObject sendCode(String name, Map<String, String> p, String purpose, User u) {
		String phone = g(p, "phoneNo");
		if (!phone.matches("1\\d{10}"))
			return fail(name, "手机号码不正确");
		if (purpose.equals("bind") && !u.phoneNo.isEmpty())
			return fail(name, "已经绑定过手机号");
		if (purpose.equals("bind") && byPhone.containsKey(phone))
			return fail(name, "该手机号已被绑定");
		Code c = new Code();
		c.messageId = "" + nextMessageId++;
		c.phone = phone;
		c.code = String.format("%06d", random.nextInt(1000000));
		c.purpose = purpose;
		codes.add(c);
		System.out.println("SMS to " + phone + ": " + c.code);
		JsonObject r = put(ok(), "messageId", c.messageId);
		return purpose.equals("login") ? put(r, "userId", u == null ? "" : "" + u.id) : r;
	}

	/** Checks yzm against the code sent to phoneNo (that of messageId if known, else the latest); null if right. */
	private String verify(Map<String, String> p, String purpose) {
		String mid = g(p, "messageId");
		Code c = null;
		for (Code x : codes)
			if (x.phone.equals(g(p, "phoneNo")) && x.purpose.equals(purpose) && (c == null || !c.messageId.equals(mid)))
				c = x;
		if (c == null || c.used)
			return "请先获取验证码";
		if (!c.code.equals(g(p, "yzm")))
			return "验证码错误";
		c.used = true;
		return null;
	}

	private JsonObject yzmLogin(String name, Map<String, String> p) {
		String err = verify(p, "login");
		if (err != null)
			return fail(name, err);
		User u = userByPhone(g(p, "phoneNo"));
		if (u == null) {
			u = newUser(g(p, "imei"));
			u.phoneNo = g(p, "phoneNo");
			byPhone.put(u.phoneNo, u.id);
		}
		return put(ok(), "phoneUserId", "" + u.id);
	}

	private JsonObject bindPhone(String name, Map<String, String> p, User u) {
		if (!u.phoneNo.isEmpty())
			return fail(name, "已经绑定过手机号");
		if (byPhone.containsKey(g(p, "phoneNo")))
			return fail(name, "该手机号已被绑定");
		String err = verify(p, "bind");
		if (err != null)
			return fail(name, err);
		u.phoneNo = g(p, "phoneNo");
		byPhone.put(u.phoneNo, u.id);
		award(u, num(s(cat, "bindBonus")), "绑定手机号");
		return scores(u);
	}

	private JsonObject bindInviteNum(String name, Map<String, String> p, User u) {
		String type = g(p, "type");
		if (type.equals("1")) {
			int inviter = num(g(p, "inviteNum"));
			if (inviter >= u.id || !users.containsKey(inviter))
				return fail(name, "邀请码不正确");
			if (u.inviterId != 0)
				return fail(name, "已经填写过邀请码");
			u.inviterId = inviter;
			invitations.add(obj("inviterId", "" + inviter, "invitedUserId", "" + u.id, "status", "0", "money", "0",
					"time", now()));
		} else if (!type.equals("0")) {
			return fail(name, "参数错误");
		}
		u.isNewUser = false;
		return scores(u);
	}

	private JsonObject personalCenter(User u) {
		JsonObject r = put(scores(u), "phoneNo", u.phoneNo, "inviteNum", "" + u.id, "couponNum", "" + u.coupons.size(),
				"invateIncome", "" + u.invateIncome, "exchangeTimes", "" + u.exchangeTimes,
				"exchangeMessage", s(cat, "exchangeMessage"), "lastTask", u.lastTask);
		for (String kind : new String[] { "aliEx", "billEx" }) {
			r.addProperty(kind + "T", exchangeCount(kind + "T"));
			for (JsonElement score : cat.getAsJsonArray("exchangeScores")) {
				String key = kind + num(score.getAsString()) / 100;
				r.addProperty(key, exchangeCount(key));
			}
		}
		return r;
	}

	private JsonObject coupon(String id, User u) {
		return put(byId("coupons", id).deepCopy(), "collected", u != null && u.coupons.contains(id) ? "1" : "0");
	}

	private JsonObject editSaveCenterNum(String name, Map<String, String> p, User u) {
		String type = g(p, "type"), id = g(p, "taskId"), action = g(p, "actionType");
		if (action.equals("1")) {
			if (!type.equals("2") || byId("coupons", id) == null)
				return fail(name, "优惠券不存在");
			if (!u.coupons.add(id))
				return fail(name, "已经领取过了");
			return put(scores(u), "couponNum", "" + u.coupons.size());
		}
		if (!type.matches("[0-4]") || !action.matches("[2-4]"))
			return fail(name, "参数错误");
		events.merge(name + ":" + type + ":" + id + ":" + action, 1, Integer::sum);
		u.shared |= action.equals("4");
		return ok();
	}

	private JsonObject userDetails(String name, Map<String, String> p, User u) {
		List<JsonObject> all = new ArrayList<>();
		JsonObject r = put(ok(), "baseUrl", baseUrl);
		switch (g(p, "type")) {
		case "1": // withdrawals, newest first
			all.addAll(u.exchanges);
			Collections.reverse(all);
			break;
		case "2": // account detail, newest first
			all.addAll(u.accounts);
			Collections.reverse(all);
			break;
		case "3": // invitees, newest first
			for (JsonObject i : invitations)
				if (s(i, "inviterId").equals("" + u.id))
					all.add(0, i);
			break;
		case "4": // my coupons
			for (String id : u.coupons)
				all.add(coupon(id, u));
			put(r, "couponNum", "" + u.coupons.size());
			break;
		case "5": // FAQ
			cat.getAsJsonArray("faq").forEach(e -> all.add(e.getAsJsonObject()));
			break;
		default:
			return fail(name, "参数错误");
		}
		int size = Math.max(1, num(g(p, "pageSize"), 10)), from = (Math.max(1, num(g(p, "pageNo"), 1)) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + size); i++)
			page.add(all.get(i).deepCopy());
		r.add("accountJsonList", page);
		return r;
	}

	private JsonObject newPackage(String name, User u) {
		if (u.giftClaimed)
			return fail(name, "礼包已经领取过了");
		if (u.phoneNo.isEmpty())
			return fail(name, "请先绑定手机号");
		if (!u.cpaTried)
			return fail(name, "请先完成体验任务");
		u.giftClaimed = true;
		award(u, num(s(cat, "newPackageBonus")), "新手礼包");
		User inviter = users.get(u.inviterId);
		int bonus = num(s(cat, "inviteBonus"));
		for (JsonObject i : invitations) {
			if (inviter != null && s(i, "invitedUserId").equals("" + u.id)) {
				put(i, "status", "1", "money", "" + bonus);
				roll(inviter);
				inviter.invateIncome += bonus;
				award(inviter, bonus, "邀请好友" + u.id);
			}
		}
		return scores(u);
	}

	private JsonObject cpaCheckTask(String name, Map<String, String> p, User u) {
		JsonObject t = cpaTask(g(p, "packageName"));
		if (t == null)
			return fail(name, "任务不存在");
		Cpa c = cpaOf(u, g(p, "packageName"));
		JsonArray rows = new JsonArray();
		rows.add(obj("checkType", "0", "desc", "下载安装并体验1分钟，奖励" + s(t, "apkScoreInstall") + "达人币",
				"type", c.installDate != null ? "0" : "2"));
		for (int i = 1; i <= num(s(t, "allowCheckNum")); i++) {
			String desc = s(t, "checkDes" + i).isEmpty() ? "第" + i + "天打开体验1分钟" : s(t, "checkDes" + i);
			rows.add(obj("checkType", "" + i, "desc", desc + "，奖励" + s(t, "checkScore" + i) + "达人币",
					"type", i <= c.days ? "0" : canCheck(t, c, i) ? "2" : "3"));
		}
		JsonObject r = ok();
		r.add("signList", rows);
		return r;
	}

	/** Day i may be checked in: installed, the next day due, and a later day than the last step. */
	private boolean canCheck(JsonObject t, Cpa c, int i) {
		return c.installDate != null && i == c.days + 1 && i <= num(s(t, "allowCheckNum"))
				&& today().isAfter(c.lastDate != null ? c.lastDate : c.installDate);
	}

	private JsonObject userEdit(String name, Map<String, String> p, User u) {
		String pkg = g(p, "packageName");
		JsonObject t = cpaTask(pkg);
		Cpa c = cpa(u.id, pkg);
		switch (g(p, "type")) {
		case "0":
			if (t != null && c != null && c.installDate != null) // CPA install reward: once per user and package
				return put(fail(name, "已经安装过该应用"), "errCode", "1", "installDate", c.installDate.toString());
			if (t != null) {
				cpaOf(u, pkg).installDate = today();
				u.cpaTried = true;
				award(u, num(s(t, "apkScoreInstall")), "体验" + s(t, "title"));
				return put(scores(u), "installDate", today().toString(), "lastTask", u.lastTask);
			}
			int score = num(g(p, "score").replaceFirst("\\.\\d*$", "")); // walls may send a float, e.g. "60.0"
			if (score <= 0) // offer-wall credit
				return fail(name, "积分不正确");
			put(award(u, score, "积分墙奖励"), "channel", g(p, "channel"), "packageName", pkg,
					"appName", g(p, "appName"));
			return put(scores(u), "lastTask", u.lastTask);
		case "1": { // CPA check-in day
			int day = num(g(p, "checkType"));
			if (t == null || c == null || !canCheck(t, c, day))
				return fail(name, "现在不能签到");
			c.days = day;
			c.lastDate = today();
			award(u, num(s(t, "checkScore" + day)), s(t, "title") + "第" + day + "天签到");
			return put(scores(u), "lastTask", u.lastTask);
		}
		case "2":
			return exchange(name, p, u);
		default:
			return fail(name, "参数错误");
		}
	}

	private JsonObject exchange(String name, Map<String, String> p, User u) {
		String type = g(p, "exchangeType"), account = g(p, "number");
		int score = num(g(p, "score"));
		if (!type.matches("[01]") || !cat.getAsJsonArray("exchangeScores").contains(new JsonPrimitive("" + score))
				|| account.isEmpty())
			return fail(name, "兑换信息不正确");
		if (u.totalScore < score)
			return fail(name, "达人币余额不足");
		int money = score / 100;
		String what = (type.equals("0") ? "话费充值" : "支付宝提现") + money + "元", id = "" + nextExchangeId++;
		String kind = type.equals("0") ? "billEx" : "aliEx";
		u.totalScore -= score;
		u.exchangeTimes++;
		u.lastTask = what;
		u.exchanges.add(obj("exchangeId", id, "duihuan", what, "time", now(), "status", "0", "type", type,
				"account", account, "money", "" + money));
		u.accounts.add(obj("time", now(), "money", "-" + score, "type", "1", "renwu", what));
		exchangeCounts.merge(kind + money, 1, Integer::sum);
		exchangeCounts.merge(kind + "T", 1, Integer::sum);
		return put(scores(u), "lastTask", u.lastTask, "exchangeTimes", "" + u.exchangeTimes,
				"html", baseUrl + "share/exchange.html?id=" + id, "exchangeId", id);
	}

	// ---- files under baseUrl ----

	/** The generated file at path under baseUrl (query ignored), or null if there is none. */
	public byte[] file(String path) {
		path = path.replaceAll("[?#].*", "").replaceAll("^/+", "");
		String title = files.get(path);
		if (title == null)
			return null;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			if (path.endsWith(".html")) {
				b.writeBytes(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
						+ "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(UTF_8));
			} else if (path.endsWith(".apk")) { // a zip, as an apk is, holding only a note
				try (ZipOutputStream z = new ZipOutputStream(b)) {
					ZipEntry e = new ZipEntry("AndroidManifest.xml");
					e.setTime(315532800000L);
					z.putNextEntry(e);
					z.write(("placeholder apk: " + title).getBytes(UTF_8));
				}
			} else { // a solid-colour image
				boolean banner = path.startsWith("banner/"), shot = path.startsWith("shot/");
				BufferedImage img = new BufferedImage(banner ? 480 : shot ? 240 : 96, banner ? 200 : shot ? 400 : 96,
						BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
				g.fillRect(0, 0, img.getWidth(), img.getHeight());
				g.dispose();
				ImageIO.write(img, path.endsWith(".jpg") ? "jpg" : "png", b);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return b.toByteArray();
	}

	/** Records every relative file path named in the catalogue, with the title of the item naming it. */
	private void collect(JsonElement e, String title) {
		if (e.isJsonArray()) {
			e.getAsJsonArray().forEach(x -> collect(x, title));
		} else if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			String t = o.has("name") ? s(o, "name") : o.has("title") ? s(o, "title") : o.has("content") ? s(o, "content") : title;
			o.entrySet().forEach(x -> collect(x.getValue(), t));
		} else if (e.isJsonPrimitive()) {
			for (String f : e.getAsString().split(",")) {
				f = (f.startsWith(baseUrl) ? f.substring(baseUrl.length()) : f).replaceAll("^/+", "");
				if (f.matches("[\\w/.-]+\\.(png|jpg|html|apk)"))
					files.put(f, title.isEmpty() ? f : title);
			}
		}
	}

	// ---- helpers ----

	/** The user named by u (or userId); without a numeric one, the user of imei. */
	private User find(Map<String, String> p) {
		String id = p.containsKey("u") ? p.get("u") : g(p, "userId");
		return id.trim().matches("\\d{1,9}") ? users.get(num(id)) : userByImei(g(p, "imei"));
	}

	private User newUser(String imei) {
		User u = new User(nextId++);
		users.put(u.id, u);
		if (!imei.isEmpty())
			byImei.putIfAbsent(imei, u.id);
		return u;
	}

	/** Starts a new todayScore when the day has changed. */
	private void roll(User u) {
		if (!today().equals(u.todayDate)) {
			u.todayDate = today();
			u.todayScore = 0;
		}
	}

	/** Credits points and appends the account record, which is returned for extra fields. */
	private JsonObject award(User u, int points, String renwu) {
		u.totalScore += points;
		u.todayScore += points;
		u.lastTask = renwu + "，获得" + points + "达人币";
		JsonObject rec = obj("time", now(), "money", "" + points, "type", "0", "renwu", renwu);
		u.accounts.add(rec);
		return rec;
	}

	private JsonArray tasks(String type) {
		JsonArray a = new JsonArray();
		for (JsonElement t : cat.getAsJsonArray("taskList"))
			if (s(t, "type").equals(type))
				a.add(t.deepCopy());
		return a;
	}

	private JsonObject cpaTask(String pkg) {
		return first("taskList", "0", "apkPackageName", pkg);
	}

	private JsonObject shareTask(String id) {
		return first("taskList", "3", "shareTaskId", id);
	}

	private Cpa cpaOf(User u, String pkg) {
		return cpa.computeIfAbsent(u.id + "|" + pkg, k -> new Cpa());
	}

	private JsonObject byId(String list, String id) {
		return first(list, null, "id", id);
	}

	/** The first item of a catalogue list whose key holds value, of the given type unless it is null. */
	private JsonObject first(String list, String type, String key, String value) {
		for (JsonElement e : cat.getAsJsonArray(list))
			if ((type == null || s(e, "type").equals(type)) && s(e, key).equals(value))
				return e.getAsJsonObject();
		return null;
	}

	private JsonObject scores(User u) {
		return put(ok(), "totalScore", "" + u.totalScore, "todayScore", "" + u.todayScore);
	}

	private static JsonObject ok() {
		return obj("flag", "true");
	}

	static JsonObject fail(String name, String text) {
		return obj("flag", "false", MESSAGE_KEY.contains(name) ? "message" : "errorMsg", text);
	}

	private static JsonObject obj(String... kv) {
		return put(new JsonObject(), kv);
	}

	private static JsonObject put(JsonObject o, String... kv) {
		for (int i = 0; i < kv.length; i += 2)
			o.addProperty(kv[i], kv[i + 1]);
		return o;
	}

	private LocalDate today() {
		return LocalDate.now(clock);
	}

	private String now() {
		return LocalDateTime.now(clock).format(TIME);
	}

	private static String g(Map<String, String> p, String key) {
		return p.getOrDefault(key, "");
	}

	private static String s(JsonElement o, String key) {
		JsonElement v = o.getAsJsonObject().get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	private static int num(String s) {
		return num(s, 0);
	}

	private static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
