/*
 * Captures List<CouponDetailInfo> as a Gson type so the coupon list parses into typed items; owner
 * is only stored.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.CouponDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CouponListToken extends TypeToken<List<CouponDetailInfo>> {
    final CouponListResponseListener owner;

    CouponListToken(final CouponListResponseListener owner) {
        this.owner = owner;
    }
}
