/*
 * Serializable container that gathers several lists of TaskInfo entries, a notice list, a banner
 * list and a set of user and status strings, all reached through plain getters and setters.
 * Callers fill it with the setters and read it back with the getters. No method computes, parses
 * or checks anything, so each value comes back exactly as stored. Lists are held by reference: a
 * list passed to a setter or taken from a getter is the same object the bean keeps, and a change
 * to it shows on both sides.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MakeMoneyInfo implements Serializable{


	/**
	 * Explicit stream identifier; without it the JVM derives one from the class shape, and a field
	 * change would stop older serialized copies from loading.
	 */
	private static final long serialVersionUID = -4888915572559211182L;

	/**
	 * Only taskList and noticeList start as empty lists; the other list fields stay null until
	 * set, so callers must null-check them before iterating.
	 */
	List<TaskInfo> taskList=new ArrayList<TaskInfo>();
	List<InformInfo> noticeList=new ArrayList<InformInfo>();
	List<TaskInfo> appList;
	List<TaskInfo> shareTaskList;
	List<TaskInfo> followTaskList;
	List<TaskInfo> scoreList;
	List<BannerInfo> bannerImageUrls;
	/**
	 * Both user id strings start empty rather than null, while every other String field here
	 * starts null.
	 */
	String phoneUserId="";
	String imeiUserId="";
	String baseUrl;
	String shareLink;
	String flag;
	/**
	 * Status values stay raw strings; nothing here turns them into numbers or booleans, so the
	 * caller does any comparison.
	 */
	String checkIncome;
	String checkBonus;
	String isOpen;
	String isTitles;
	String isCheckToday;
	String isNewUser;

	/**
	 * Static, so it returns the constant without reading any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<TaskInfo> getAppList() {
		return appList;
	}

	public List<BannerInfo> getBannerImageUrls() {
		return bannerImageUrls;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getCheckBonus() {
		return checkBonus;
	}

	public String getCheckIncome() {
		return checkIncome;
	}

	public String getFlag() {
		return flag;
	}

	public List<TaskInfo> getFollowTaskList() {
		return followTaskList;
	}

	public String getImeiUserId() {
		return imeiUserId;
	}

	public String getIsCheckToday() {
		return isCheckToday;
	}

	public String getIsNewUser() {
		return isNewUser;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getIsTitles() {
		return isTitles;
	}

	public List<InformInfo> getNoticeList() {
		return noticeList;
	}

	public String getPhoneUserId() {
		return phoneUserId;
	}

	public List<TaskInfo> getScoreList() {
		return scoreList;
	}

	public String getShareLink() {
		return shareLink;
	}

	public List<TaskInfo> getShareTaskList() {
		return shareTaskList;
	}

	public List<TaskInfo> getTaskList() {
		return taskList;
	}

	public void setAppList(List<TaskInfo> appList) {
		this.appList = appList;
	}

	public void setBannerImageUrls(List<BannerInfo> bannerImageUrls) {
		this.bannerImageUrls = bannerImageUrls;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setCheckBonus(String checkBonus) {
		this.checkBonus = checkBonus;
	}

	public void setCheckIncome(String checkIncome) {
		this.checkIncome = checkIncome;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFollowTaskList(List<TaskInfo> followTaskList) {
		this.followTaskList = followTaskList;
	}

	public void setImeiUserId(String imeiUserId) {
		this.imeiUserId = imeiUserId;
	}

	public void setIsCheckToday(String isCheckToday) {
		this.isCheckToday = isCheckToday;
	}

	public void setIsNewUser(String isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsTitles(String isTitles) {
		this.isTitles = isTitles;
	}

	public void setNoticeList(List<InformInfo> noticeList) {
		this.noticeList = noticeList;
	}

	public void setPhoneUserId(String phoneUserId) {
		this.phoneUserId = phoneUserId;
	}

	public void setScoreList(List<TaskInfo> scoreList) {
		this.scoreList = scoreList;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public void setShareTaskList(List<TaskInfo> shareTaskList) {
		this.shareTaskList = shareTaskList;
	}

	/**
	 * Passing null drops the empty default list, after which both task list getters return null.
	 */
	public void setTaskList(List<TaskInfo> taskList) {
		this.taskList = taskList;
	}

	/**
	 * Second accessor pair for the same taskList field: getTaskLists and getTaskList return the
	 * same reference, and whichever setter runs last wins.
	 */
	public List<TaskInfo> getTaskLists() {
		return taskList;
	}

	public void setTaskLists(List<TaskInfo> taskList) {
		this.taskList = taskList;
	}
	
}
