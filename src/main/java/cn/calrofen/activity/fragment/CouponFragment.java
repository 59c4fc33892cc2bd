/*
 * Lists coupons in a grid. onCreate creates an empty list and adapter, registers itself as the
 * list callback and calls loadData with tag "2" and a Gson type for List<CouponInfo>. The
 * registered onCancel appends the loaded items, stores the list on the application and refreshes
 * the adapter. Tapping an item opens CouponDetail for the coupon at that position.
 */
package cn.calrofen.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.adapter.CouponAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.CouponInfo;
import cn.calrofen.activity.callback.OnCancelListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 优惠券
 */
public final class CouponFragment<T> extends BaseListFragment<T>
		implements OnCancelListener {

	private View rootView;
	private GridView gridView;
	private CouponAdpt adapter;
	List<CouponInfo> coupons;

	@Override
	public final void onCancel() {

		// Unchecked cast: items must hold CouponInfo objects. The application and the adapter both
		// receive this same list object.
		coupons.addAll((Collection<? extends CouponInfo>) items);
		((ZqdrApplication) getActivity().getApplication())
				.setCouponInfos(coupons);
		adapter.setBaseUrl(this.baseUrl);
		adapter.setLists(coupons);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCallback(this);
		// The list is created before the adapter and before loadData, so onCancel always has a
		// list to append to.
		coupons = new ArrayList<CouponInfo>();
		this.adapter = new CouponAdpt(
				getActivity(), coupons, this.baseUrl);
		String tag = "2";
		Type type = new CouponTypeToken(this).getType();
		this.loadData(tag, type);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = View.inflate(getActivity(),
				R.layout.fragment_savemoney_coupon, null);
		this.gridView = ((GridView) this.rootView
				.findViewById(R.id.gv_coupon));
		gridView.setOnItemClickListener(
				new CouponItemClickListener(this));
		gridView.setAdapter(adapter);
		return this.rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

}
