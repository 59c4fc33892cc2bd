/*
 * Captures List<CouponDetailInfo> as a runtime type so Gson decodes accountJsonList into
 * CouponDetailInfo elements.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.CouponDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CouponTypeToken extends TypeToken<List<CouponDetailInfo>>
{
  final CouponResponseListener listener;

  CouponTypeToken(CouponResponseListener listener)
  {
    this.listener = listener;
  }
}
