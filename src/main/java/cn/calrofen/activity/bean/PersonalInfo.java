/*
 * Serializable holder for one user's figures: score, invite, exchange and coupon values kept as
 * strings, plus two parallel groups of int reward slots. Every field is read and written only
 * through its own getter and setter, with no conversion or checks, so the caller must parse the
 * string figures before doing any arithmetic. The ali group and the bill group mirror each other
 * suffix for suffix (T, 10, 20, 30, 50, 100, 500). Only the int slots have defaults.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class PersonalInfo  implements Serializable{



	/**
	 * String fields start null, so a getter called before its setter returns null, not an empty
	 * string.
	 */
	private String flag;
	/**
	 * Spelled the same way as the matching field in UserBean; code that copies values by property
	 * name pairs them only while the spellings match.
	 */
	private String invateIncome;
	private String totalScore;
	private String inviteNum;
	private String phoneNo;
	private String todayScore;
	private String lastTask;
	private String exchangeTimes;
	private String couponNum;
	private String exchangeMessage;
	

	
	/**
	 * Each int slot starts at -1, which a getter returns when no setter has assigned a value, so
	 * callers can tell an unset slot from a real 0.
	 */
	int aliExT=-1;//支付宝奖励列表
	int aliEx10=-1;
	int aliEx20=-1;
	int aliEx30=-1;
	int aliEx50=-1;
	int aliEx100=-1;
	int aliEx500=-1;
	
	/**
	 * Same seven suffixes and the same -1 default as the ali group above. They are kept as
	 * separate fields rather than an array, so adding a suffix means a new field, getter and
	 * setter in both groups.
	 */
	int billExT=-1;//话费奖励列表
	int billEx10=-1;
	int billEx20=-1;
	int billEx30=-1;
	int billEx50=-1;
	int billEx100=-1;
	int billEx500=-1;
	
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getInvateIncome() {
		return invateIncome;
	}

	public void setInvateIncome(String invateIncome) {
		this.invateIncome = invateIncome;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getTodayScore() {
		return todayScore;
	}

	public void setTodayScore(String todayScore) {
		this.todayScore = todayScore;
	}

	/**
	 * Accessors follow alphabetical name order, so aliEx100 sits before aliEx20; the order has no
	 * effect on behaviour.
	 */
	public int getAliEx10() {
		return aliEx10;
	}

	public void setAliEx10(int aliEx10) {
		this.aliEx10 = aliEx10;
	}

	public int getAliEx100() {
		return aliEx100;
	}

	public void setAliEx100(int aliEx100) {
		this.aliEx100 = aliEx100;
	}

	public int getAliEx20() {
		return aliEx20;
	}

	public void setAliEx20(int aliEx20) {
		this.aliEx20 = aliEx20;
	}

	public int getAliEx30() {
		return aliEx30;
	}

	public void setAliEx30(int aliEx30) {
		this.aliEx30 = aliEx30;
	}

	public int getAliEx50() {
		return aliEx50;
	}

	public void setAliEx50(int aliEx50) {
		this.aliEx50 = aliEx50;
	}

	public int getAliEx500() {
		return aliEx500;
	}

	public void setAliEx500(int aliEx500) {
		this.aliEx500 = aliEx500;
	}

	public int getAliExT() {
		return aliExT;
	}

	public void setAliExT(int aliExT) {
		this.aliExT = aliExT;
	}

	
	
	public int getBillEx10() {
		return billEx10;
	}

	public void setBillEx10(int billEx10) {
		this.billEx10 = billEx10;
	}

	public int getBillEx100() {
		return billEx100;
	}

	public void setBillEx100(int billEx100) {
		this.billEx100 = billEx100;
	}

	public int getBillEx20() {
		return billEx20;
	}

	public void setBillEx20(int billEx20) {
		this.billEx20 = billEx20;
	}

	public int getBillEx30() {
		return billEx30;
	}

	public void setBillEx30(int billEx30) {
		this.billEx30 = billEx30;
	}

	public int getBillEx50() {
		return billEx50;
	}

	public void setBillEx50(int billEx50) {
		this.billEx50 = billEx50;
	}

	public int getBillEx500() {
		return billEx500;
	}

	public void setBillEx500(int billEx500) {
		this.billEx500 = billEx500;
	}

	public int getBillExT() {
		return billExT;
	}

	public void setBillExT(int billExT) {
		this.billExT = billExT;
	}

	public String getLastTask() {
		return lastTask;
	}

	public void setLastTask(String lastTask) {
		this.lastTask = lastTask;
	}

	public String getExchangeTimes() {
		return exchangeTimes;
	}

	public void setExchangeTimes(String exchangeTimes) {
		this.exchangeTimes = exchangeTimes;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public String getExchangeMessage() {
		return exchangeMessage;
	}

	public void setExchangeMessage(String exchangeMessage) {
		this.exchangeMessage = exchangeMessage;
	}
}
