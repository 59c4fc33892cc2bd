/*
 * Subclassing TypeToken with List<CouponInfo> lets getType() return the full generic type that
 * CouponFragment passes to loadData.
 */
package cn.calrofen.activity.fragment;

import cn.calrofen.activity.bean.CouponInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CouponTypeToken extends
		TypeToken<List<CouponInfo>> {
	final CouponFragment owner;

	CouponTypeToken(CouponFragment fragment) {
		super();
		owner = fragment;
	}
}
