/*
 * Lists free trial items. onCreate creates the list and adapter, registers itself as the callback
 * and calls loadData with tag "0" and a Gson type for List<Free_TrialInfo>. onCancel appends the
 * loaded items, stores the list on the application, passes the base URL to the adapter and
 * refreshes it. Tapping a row opens the detail page with that item and the base URL.
 */
package cn.calrofen.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.adapter.FreeUseAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.Free_TrialInfo;
import cn.calrofen.activity.callback.OnCancelListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 积分列表页面免费试用
 * 
 */
public final class FreeUseFragment<T> extends BaseListFragment<T>
		implements OnCancelListener {

	private View rootView;
	private ListView listView;
	private FreeUseAdpt adapter;
	List<Free_TrialInfo> freeUseList;
	private boolean needsLoad = true;

	@Override
	public final void onCancel() {
		this.needsLoad = false;
		// Unchecked cast: items must contain Free_TrialInfo objects, and appending means the list
		// grows with each callback.
		freeUseList.addAll((Collection<? extends Free_TrialInfo>) items);
		((ZqdrApplication) getActivity().getApplication())
				.setFreeTrialInfos(freeUseList);
		adapter.setBaseUrl(this.baseUrl);
		adapter.setLists(freeUseList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before setCallback and loadData, so onCancel always has a list to append to.
		freeUseList = new ArrayList<Free_TrialInfo>();
		setCallback(this);
		adapter = new FreeUseAdpt(
				getActivity(), freeUseList, baseUrl);
		String tag = "0";
		Type type = new FreeUseTypeToken(this).getType();
		loadData(tag, type);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(),
				R.layout.fragment_savemoney_freeuse, null);
		listView = ((ListView) rootView
				.findViewById(R.id.lv_savemoney_freeuse));
		listView.setOnItemClickListener(
				new FreeUseItemClickListener(this));
		listView.setAdapter(this.adapter);
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
