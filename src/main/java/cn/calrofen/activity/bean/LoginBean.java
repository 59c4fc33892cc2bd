/*
 * Serializable snapshot of a signed-in user's state: profile fields, session and user ids, bonus,
 * invite and task figures, lottery and notice data, and download details, each kept as a String.
 * Nothing is parsed or validated. Numeric values such as totals and counts, and flags such as
 * isActivity or isNewUser, stay text until callers convert them. Every field starts as null and
 * changes only through its own setter.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
	/**
	 * Stream identifier for Java serialization; changing it makes copies written under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -2283795002512668644L;
	private String phoneNo; // 当前登录用户的手机号码
	private String nickname;
	private String sex;
	private String today;
	private String yesterdayBonus;
	private String lastCheckTask;
	private String lastInstallTask;
	private String lastInvite;
	private String lastTotalInviteBonus;
	private String exchangeMessage;
	private String totalScore;
	private String inviteNum;
	private String openScoreAds;
	/**
	 * The falg spelling is used in its accessors too, getFalg and setFalg, so any name-based
	 * mapping must use falg.
	 */
	private String falg;
	private String freeLotteryTime;
	/**
	 * baseUrl, apkUrlSelf and apkSizeSelf are kept as text, so apkSizeSelf must be parsed before
	 * any size comparison.
	 */
	private String baseUrl;
	private String apkUrlSelf;
	private String apkSizeSelf;
	/**
	 * installedWapNum and totalWapLimitNum are separate strings with no rule tying them together.
	 * A caller comparing them must parse both, because as text "3".compareTo("10") is positive and
	 * would rank 3 above 10.
	 */
	private String installedWapNum;
	private String totalWapLimitNum;
	private String registerMoney;
	private String firstTaskMoney;
	/**
	 * Free-form string; this class defines no set of allowed values.
	 */
	private String result;
	/**
	 * sessionId and uid are stored as received; nothing here checks that they are non-empty or
	 * belong together.
	 */
	private String sessionId;
	/**
	 * isActivity and isNewUser are String, not boolean, so their getters are getIsActivity and
	 * getIsNewUser, and their truth must be read by string comparison.
	 */
	private String isActivity;
	private String isNewUser;
	private String uid;
	private String firstTask;
	/**
	 * hongbaoTotalMoney and hongbaoMoney are independent fields; nothing keeps one at or above the
	 * other.
	 */
	private String hongbaoTotalMoney;
	private String hongbaoMoney;
	private String lotteryMessage;
	/**
	 * Held as one string; this class offers no access to individual entries.
	 */
	private String noticeList;
	private String lotteryId;
	private String apkExchangeMessage;

	public String getApkExchangeMessage() {
		return apkExchangeMessage;
	}

	public String getApkSizeSelf() {
		return apkSizeSelf;
	}

	public String getApkUrlSelf() {
		return apkUrlSelf;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getExchangeMessage() {
		return exchangeMessage;
	}

	public String getFalg() {
		return falg;
	}

	public String getFirstTask() {
		return firstTask;
	}

	public String getFirstTaskMoney() {
		return firstTaskMoney;
	}

	public String getFreeLotteryTime() {
		return freeLotteryTime;
	}

	public String getHongbaoMoney() {
		return hongbaoMoney;
	}

	public String getHongbaoTotalMoney() {
		return hongbaoTotalMoney;
	}

	public String getInstalledWapNum() {
		return installedWapNum;
	}

	public String getInviteNum() {
		return inviteNum;
	}

	public String getIsActivity() {
		return isActivity;
	}

	public String getIsNewUser() {
		return isNewUser;
	}

	public String getLastCheckTask() {
		return lastCheckTask;
	}

	public String getLastInstallTask() {
		return lastInstallTask;
	}

	public String getLastInvite() {
		return lastInvite;
	}

	public String getLastTotalInviteBonus() {
		return lastTotalInviteBonus;
	}

	public String getLotteryId() {
		return lotteryId;
	}

	public String getLotteryMessage() {
		return lotteryMessage;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNoticeList() {
		return noticeList;
	}

	public String getOpenScoreAds() {
		return openScoreAds;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getRegisterMoney() {
		return registerMoney;
	}

	public String getResult() {
		return result;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSex() {
		return sex;
	}

	public String getToday() {
		return today;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public String getTotalWapLimitNum() {
		return totalWapLimitNum;
	}

	public String getUid() {
		return uid;
	}

	public String getYesterdayBonus() {
		return yesterdayBonus;
	}

	public void setApkExchangeMessage(String apkExchangeMessage) {
		this.apkExchangeMessage = apkExchangeMessage;
	}

	public void setApkSizeSelf(String apkSizeSelf) {
		this.apkSizeSelf = apkSizeSelf;
	}

	public void setApkUrlSelf(String apkUrlSelf) {
		this.apkUrlSelf = apkUrlSelf;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setExchangeMessage(String exchangeMessage) {
		this.exchangeMessage = exchangeMessage;
	}

	public void setFalg(String falg) {
		this.falg = falg;
	}

	public void setFirstTask(String firstTask) {
		this.firstTask = firstTask;
	}

	public void setFirstTaskMoney(String firstTaskMoney) {
		this.firstTaskMoney = firstTaskMoney;
	}

	public void setFreeLotteryTime(String freeLotteryTime) {
		this.freeLotteryTime = freeLotteryTime;
	}

	public void setHongbaoMoney(String hongbaoMoney) {
		this.hongbaoMoney = hongbaoMoney;
	}

	public void setHongbaoTotalMoney(String hongbaoTotalMoney) {
		this.hongbaoTotalMoney = hongbaoTotalMoney;
	}

	public void setInstalledWapNum(String installedWapNum) {
		this.installedWapNum = installedWapNum;
	}

	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}

	public void setIsActivity(String isActivity) {
		this.isActivity = isActivity;
	}

	public void setIsNewUser(String isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setLastCheckTask(String lastCheckTask) {
		this.lastCheckTask = lastCheckTask;
	}

	public void setLastInstallTask(String lastInstallTask) {
		this.lastInstallTask = lastInstallTask;
	}

	public void setLastInvite(String lastInvite) {
		this.lastInvite = lastInvite;
	}

	public void setLastTotalInviteBonus(String lastTotalInviteBonus) {
		this.lastTotalInviteBonus = lastTotalInviteBonus;
	}

	public void setLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;
	}

	public void setLotteryMessage(String lotteryMessage) {
		this.lotteryMessage = lotteryMessage;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNoticeList(String noticeList) {
		this.noticeList = noticeList;
	}

	public void setOpenScoreAds(String openScoreAds) {
		this.openScoreAds = openScoreAds;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setRegisterMoney(String registerMoney) {
		this.registerMoney = registerMoney;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setTotalWapLimitNum(String totalWapLimitNum) {
		this.totalWapLimitNum = totalWapLimitNum;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setYesterdayBonus(String yesterdayBonus) {
		this.yesterdayBonus = yesterdayBonus;
	}

}
