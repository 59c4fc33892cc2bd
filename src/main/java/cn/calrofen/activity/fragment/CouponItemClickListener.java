/*
 * Opens CouponDetail for a tapped coupon, passing the entry at that position as the Serializable
 * extra "couponinfo".
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.activity.CouponDetail;

import java.io.Serializable;

//优惠券详细信息页面（优惠券列表项的点击事件）
final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final  CouponFragment fragment;

	CouponItemClickListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent(this.fragment.getActivity(),
				CouponDetail.class);
		// position indexes coupons directly, which matches the grid because the adapter shows this
		// same list.
		intent.putExtra("couponinfo", ((Serializable) this.fragment.coupons
				.get(position)));
		this.fragment.startActivity(intent);
	}
}
