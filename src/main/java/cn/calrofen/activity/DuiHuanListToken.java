/*
 * Captures List<DuiHuanInfo> as a Gson type so accountJsonList parses into typed items; owner is
 * only stored.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.DuiHuanInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DuiHuanListToken extends TypeToken<List<DuiHuanInfo>>
{
  final DuiHuanResponseListener owner;

  DuiHuanListToken(final DuiHuanResponseListener owner)
  {
    this.owner = owner;
  }
}
