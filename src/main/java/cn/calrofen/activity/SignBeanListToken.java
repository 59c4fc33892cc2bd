/*
 * Captures List<SignBean> as a Gson type for turning sign records into typed items; owner is only
 * stored.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.SignBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SignBeanListToken extends TypeToken<List<SignBean>>
{
  final SignInfoRunnable owner;

  SignBeanListToken(final SignInfoRunnable owner) { this.owner = owner; }
}
