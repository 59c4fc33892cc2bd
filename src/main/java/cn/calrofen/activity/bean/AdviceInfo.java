/*
 * Serializable holder for a notice date and a notice description, both kept as unparsed strings
 * that stay null until their setters run.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class AdviceInfo implements Serializable{

	String noticeDate;
	
	String noticeDesc;

	public String getNoticeDate() {
		return noticeDate;
	}

	public String getNoticeDesc() {
		return noticeDesc;
	}

	public void setNoticeDate(String noticeDate) {
		this.noticeDate = noticeDate;
	}

	public void setNoticeDesc(String noticeDesc) {
		this.noticeDesc = noticeDesc;
	}
	
	
	
}
