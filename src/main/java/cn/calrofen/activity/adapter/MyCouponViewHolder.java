/*
 * Caches one MyCouponAdpt row's icons, text views and layout, plus the adapter that created it.
 */
package cn.calrofen.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MyCouponViewHolder {
   final MyCouponAdpt adapter;

   ImageView iconView,collectIcon,shareIcon;

   TextView titleText, priceText,descText, timeText;
   RelativeLayout layout;

   MyCouponViewHolder(MyCouponAdpt adpt) {
      super();
      this.adapter = adpt;
   }

}
