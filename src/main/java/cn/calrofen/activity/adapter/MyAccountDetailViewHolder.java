/*
 * Caches one MyAccountDetailAdpt row's amount, title and time views, plus the adapter that created
 * it.
 */
package cn.calrofen.activity.adapter;

import android.widget.TextView;

final class MyAccountDetailViewHolder {
   final MyAccountDetailAdpt adapter;
   TextView amountText;
   TextView titleText;
   TextView timeText;
   MyAccountDetailViewHolder(MyAccountDetailAdpt adpt) {
      super();
      this.adapter = adpt;
   }

}
