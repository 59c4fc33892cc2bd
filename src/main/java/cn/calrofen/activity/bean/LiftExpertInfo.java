/*
 * Serializable entry with icon, id, hot flag, read count, share link, support and title, all held
 * as strings.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class LiftExpertInfo implements Serializable {

	/**
	 * Fixed serialization identifier that must stay unchanged for stored instances to deserialize.
	 */
	private static final long serialVersionUID = 8246535240558736800L;
	private String icon;
	private String id;
	/**
	 * The hot flag is the text "false" by default, not a boolean, so callers compare strings, for
	 * example "true".equals(getIsHot()); passing null to setIsHot replaces the default.
	 */
	private String isHot = "false";
	private String readNum;
	private String shareLink;
	private String support;
	private String title;

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getReadNum() {
		return readNum;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getSupport() {
		return support;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
