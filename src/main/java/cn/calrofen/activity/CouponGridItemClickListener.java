/*
 * Opens the zoomed view of a coupon tapped in CouponDetail's grid. It takes the tapped entry from
 * the activity's details list and puts it in the intent with the activity's base URL and coupon
 * title. It hands the tap to TaskRequest, then starts CouponDetailZoom with a zoom animation.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.net.util.TaskRequest;

final class CouponGridItemClickListener implements AdapterView.OnItemClickListener
{
  final CouponDetail activity;

  CouponGridItemClickListener(final CouponDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes activity.details directly, so it must match the adapter's order.
    Intent intent = new Intent(activity, CouponDetailZoom.class);
    intent.putExtra("couponDetailInfo", activity.details.get(position));
    intent.putExtra("baseUrl", activity.baseUrl);
    intent.putExtra("title", activity.couponInfo.getTitle());
    // The click is reported before the zoomed screen starts.
    TaskRequest.requestTaskWithParams(activity, "2", activity.details.get(position).getId(), "2", activity);

    activity.startActivity(intent);
    // The transition is set right after startActivity, which is when Android applies it to that
    // launch.
    activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
  }
}
