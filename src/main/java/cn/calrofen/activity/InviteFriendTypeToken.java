/*
 * Captures List<InviteFriendInfo> as a runtime type so Gson decodes accountJsonList into
 * InviteFriendInfo elements.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.InviteFriendInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class InviteFriendTypeToken extends TypeToken<List<InviteFriendInfo>>
{
  final GeneralizeResponseListener listener;

  InviteFriendTypeToken(GeneralizeResponseListener listener)
  {
    this.listener = listener;
  }
}
