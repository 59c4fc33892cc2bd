/*
 * Serializable profile of one user, holding identity and device strings, score and invite figures,
 * and several status strings, with a getter and setter per field. Many field names and String
 * types match those in PersonalInfo and MakeMoneyInfo, such as totalScore, inviteNum,
 * invateIncome, shareLink and isNewUser, so values copy between the beans without conversion.
 * Setters store values unchanged, and no method derives one field from another.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class UserBean implements Serializable{

	/**
	 * Explicit identifier, so older serialized copies still load as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 8663082824568391588L;
	private String uuid;
	private String userNumberAndUserName;// 用户号码 用户名字
	private String d;
	private String m;
	private String imei;
	private String location;
	private String net;
	private String phoneNo;
	private String inviteNum;
	private String invateIncome;
	private String totalScore;
	private String todayScore;
	private String isNewUser;
	private String couponNum;
	private String exchangeTimes;
	/**
	 * Uses an underscore name, like channel_id below, so its accessors are getInvite_data and
	 * setInvite_data; lookups by property name must use those exact spellings.
	 */
	private String invite_data;

	/**
	 * lognPhoneNum, channel_id and ol start as empty strings, so their getters return null only
	 * after a setter is given null; the other fields without an initializer start null.
	 */
	private String lognPhoneNum="";
	/**
	 * shareLink, isCheckToday, checkIncome and checkBonus are package-private, so same-package
	 * classes can set them directly without the setters.
	 */
	String shareLink;
	private String channel_id="";
	/**
	 * Starts as the string "0" here, while isTitles in MakeMoneyInfo starts null, so copying from
	 * a fresh MakeMoneyInfo replaces this default with null.
	 */
	private String isTitles = "0";
	String isCheckToday;
	String checkIncome;
	String checkBonus;
	private String ol="";
	
	/**
	 * Static, so it returns the constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getChannel_id() {
		return channel_id;
	}
	public String getCheckBonus() {
		return checkBonus;
	}
	public String getCheckIncome() {
		return checkIncome;
	}
	public String getCouponNum() {
		return couponNum;
	}
	public String getD() {
		return d;
	}
	public String getExchangeTimes() {
		return exchangeTimes;
	}
	public String getImei() {
		return imei;
	}
	public String getInvateIncome() {
		return invateIncome;
	}
	public String getInviteNum() {
		return inviteNum;
	}
	public String getInvite_data() {
		return invite_data;
	}
	public String getIsCheckToday() {
		return isCheckToday;
	}
	public String getIsNewUser() {
		return isNewUser;
	}
	public String getIsTitles() {
		return isTitles;
	}
	public String getLocation() {
		return location;
	}
	public String getLognPhoneNum() {
		return lognPhoneNum;
	}
	public String getM() {
		return m;
	}
	public String getNet() {
		return net;
	}
	public String getOl() {
		return ol;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	
	public String getShareLink() {
		return shareLink;
	}
	public String getTodayScore() {
		return todayScore;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public String getUserNumberAndUserName() {
		return userNumberAndUserName;
	}
	public String getUuid() {
		return uuid;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public void setCheckBonus(String checkBonus) {
		this.checkBonus = checkBonus;
	}
	public void setCheckIncome(String checkIncome) {
		this.checkIncome = checkIncome;
	}
	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}
	public void setD(String d) {
		this.d = d;
	}
	public void setExchangeTimes(String exchangeTimes) {
		this.exchangeTimes = exchangeTimes;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setInvateIncome(String invateIncome) {
		this.invateIncome = invateIncome;
	}
	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}
	public void setInvite_data(String invite_data) {
		this.invite_data = invite_data;
	}
	public void setIsCheckToday(String isCheckToday) {
		this.isCheckToday = isCheckToday;
	}
	public void setIsNewUser(String isNewUser) {
		this.isNewUser = isNewUser;
	}
	public void setIsTitles(String isTitles) {
		this.isTitles = isTitles;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setLognPhoneNum(String lognPhoneNum) {
		this.lognPhoneNum = lognPhoneNum;
	}
	public void setM(String m) {
		this.m = m;
	}
	public void setNet(String net) {
		this.net = net;
	}
	public void setOl(String ol) {
		this.ol = ol;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}
	public void setTodayScore(String todayScore) {
		this.todayScore = todayScore;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public void setUserNumberAndUserName(String userNumberAndUserName) {
		this.userNumberAndUserName = userNumberAndUserName;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
	
}
