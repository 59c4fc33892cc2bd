/*
 * Read-only record of an invited user's id, money, status and time as strings; it has no setters,
 * so only reflection fills them.
 */
package cn.calrofen.activity.bean;

/**
 * 邀请的好友，status以"0"结尾表示好友还未领取新手礼包
 */
public class InviteFriendInfo {

	private String invitedUserId;
	private String money;
	private String status;
	private String time;

	public String getInvitedUserId() {
		return invitedUserId;
	}

	public String getMoney() {
		return money;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

}
