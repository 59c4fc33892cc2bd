package cn.calrofen.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one grid cell's icon and texts, with a back reference to MakeMoneyGvAdpt.
 */
final class MakeMoneyGvViewHolder {
   final MakeMoneyGvAdpt adapter;
   ImageView iconView;
   TextView titleText;
   TextView descText;
   MakeMoneyGvViewHolder(MakeMoneyGvAdpt adpt) {
      super();
      this.adapter = adpt;
   }
}
