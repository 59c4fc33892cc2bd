/*
 * Subclassing TypeToken with List<Free_TrialInfo> lets getType() return the full generic type that
 * FreeUseFragment passes to loadData.
 */
package cn.calrofen.activity.fragment;

import cn.calrofen.activity.bean.Free_TrialInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class FreeUseTypeToken extends
		TypeToken<List<Free_TrialInfo>> {
	final FreeUseFragment owner;

	FreeUseTypeToken(FreeUseFragment fragment) {
		super();
		owner = fragment;
	}
}
