/*
 * Subclasses Gson's TypeToken so getType returns the full List<LiftExpertInfo> type, which the
 * fragment passes to loadData.
 */
package cn.calrofen.activity.fragment;

import cn.calrofen.activity.bean.LiftExpertInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LifeExpertTypeToken extends TypeToken<List<LiftExpertInfo>> {

    final LifeExpertFragment fragment;

    LifeExpertTypeToken(LifeExpertFragment fragment) {
        this.fragment = fragment;
    }

}
