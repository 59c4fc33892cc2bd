/*
 * Captures List<NomalProblemInfo> as a runtime type so Gson decodes accountJsonList into
 * NomalProblemInfo elements.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.bean.NomalProblemInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class NormalProblemTypeToken extends TypeToken<List<NomalProblemInfo>>
{
  final NormalProblemResponseListener listener;

  NormalProblemTypeToken(NormalProblemResponseListener listener)
  {
    this.listener = listener;
  }
}
