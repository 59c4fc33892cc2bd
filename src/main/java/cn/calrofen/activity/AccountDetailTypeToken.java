/*
 * Captures List<AccountDetailInfo> as a runtime type so Gson decodes the array into
 * AccountDetailInfo elements.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.AccountDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AccountDetailTypeToken extends TypeToken<List<AccountDetailInfo>>
{
  final AccountDetailResponseListener listener;

  AccountDetailTypeToken(AccountDetailResponseListener listener)
  {
    this.listener = listener;
  }
}
