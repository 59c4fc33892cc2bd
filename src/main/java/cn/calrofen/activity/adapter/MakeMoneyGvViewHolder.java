/*
 * Caches one MakeMoneyGvAdpt cell's icon, title and description views. It also keeps their
 * inflated text colours and the description's drawables alongside them, plus the adapter that
 * created it.
 */
package cn.calrofen.activity.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

final class MakeMoneyGvViewHolder {
   final MakeMoneyGvAdpt adapter;
   ImageView iconView;
   TextView titleText;
   TextView descText;
   // The layout's text colours and compound drawables, as inflated.
   ColorStateList titleColors;
   ColorStateList descColors;
   Drawable[] descDrawables;
   MakeMoneyGvViewHolder(MakeMoneyGvAdpt adpt) {
      super();
      this.adapter = adpt;
   }
}
