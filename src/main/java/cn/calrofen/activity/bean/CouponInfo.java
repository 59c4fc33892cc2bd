/*
 * Read-only holder for a coupon category's icon, id and title; with no setters or constructor,
 * only deserialization or reflection can fill it.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

/**
 * 优惠券分类
 */
public class CouponInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String icon;
	private String id;
	private String title;

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

}
