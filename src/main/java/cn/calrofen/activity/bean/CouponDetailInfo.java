/*
 * Serializable coupon entry with share link, deadline, price, savings, icon, title and id as
 * strings, plus a boolean isShoucang and a string collected that are separate fields with no code
 * linking them.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class CouponDetailInfo implements Serializable {

	String shareLink;

	String deadline;
	/**
	 * 价格
	 */
	String price;
	/**
	 * 节省
	 */
	String save;
	/**
	 * 图标地址
	 */
	String icon;
	/**
	 * 标题
	 */
	String title;

	/**
	 * Defaults to false. With the getter isShoucang() and setter setShoucang(), JavaBeans
	 * introspection sees a boolean property named shoucang, not isShoucang.
	 */
	boolean isShoucang = false;

	/**
	 * Unlike isShoucang this is plain text, and setting either field leaves the other unchanged.
	 */
	String collected;
	
	String id;

	public String getCollected() {
		return collected;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getIcon() {
		return icon;
	}

	
	public String getId() {
		return id;
	}
	

	public String getPrice() {
		return price;
	}

	public String getSave() {
		return save;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getTitle() {
		return title;
	}

	public boolean isShoucang() {
		return isShoucang;
	}

	public void setCollected(String collected) {
		this.collected = collected;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSave(String save) {
		this.save = save;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public void setShoucang(boolean isShoucang) {
		this.isShoucang = isShoucang;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
