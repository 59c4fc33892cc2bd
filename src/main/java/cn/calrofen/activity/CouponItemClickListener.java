/*
 * Opens the coupon detail screen for the tapped row, passing the coupon object, the base URL kept
 * in category and the coupon's title.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.activity.bean.CouponDetailInfo;

import java.io.Serializable;

final class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyCouponAct activity;

  CouponItemClickListener(MyCouponAct activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity, CouponDetailZoom.class);
    intent.putExtra("couponDetailInfo", (Serializable)this.activity.coupons.get(position));
    intent.putExtra("baseUrl", this.activity.category);
    intent.putExtra("title", ((CouponDetailInfo)this.activity.coupons.get(position)).getTitle());
    this.activity.startActivity(intent);
    // overridePendingTransition is called right after startActivity so the zoom animations apply
    // to this screen switch.
    this.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
  }
}
