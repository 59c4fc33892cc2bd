/*
 * Serializable notice with a title, date and description. It has the same date and description
 * fields as AdviceInfo plus a title, but the two classes share no type.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class InformInfo implements Serializable{
	
	private String title;
	private String noticeDate;
	private String noticeDesc;
	public String getNoticeDate() {
		return noticeDate;
	}
	public String getNoticeDesc() {
		return noticeDesc;
	}
	public String getTitle() {
		return title;
	}
	public void setNoticeDate(String noticeDate) {
		this.noticeDate = noticeDate;
	}
	public void setNoticeDesc(String noticeDesc) {
		this.noticeDesc = noticeDesc;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
