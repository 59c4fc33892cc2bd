/*
 * Serializable trial item holding a detail-page URL, id, icon, title, market value, procucts,
 * deadline, try link and share link, each a string kept exactly as supplied and null until set.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class Free_TrialInfo implements Serializable {
	/**
	 * Fixed serialization identifier; altering it makes previously serialized instances
	 * unreadable, since deserialization checks it against the class.
	 */
	private static final long serialVersionUID = -5249531133765191520L;
	private String html;// 图文详情页的URL地址

	private String id;

	private String icon;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 市价
	 */
	private String marketValue;

	/**
	 * Kept as a single string under this exact spelling, which its getter and setter also use.
	 */
	private String procucts;

	/**
	 * Stored as text with no date format enforced here, so any comparison with the current time
	 * needs parsing by the caller.
	 */
	private String deadline; // 到期时间
	/**
	 * 申请码的地址
	 */
	private String tryLink;

	private String shareLink;

	public String getDeadline() {
		return deadline;
	}

	public String getHtml() {
		return html;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getMarketValue() {
		return marketValue;
	}

	public String getProcucts() {
		return procucts;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getTitle() {
		return title;
	}

	public String getTryLink() {
		return tryLink;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public void setProcucts(String procucts) {
		this.procucts = procucts;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTryLink(String tryLink) {
		this.tryLink = tryLink;
	}

}
