/*
 * Feeds the task list of one MakeMoneyInfo to grid cells of layout_makemoney_gv_item. Count, item
 * lookup and binding each call makeMoneyInfo.getTaskLists() afresh, so the grid follows whatever
 * list that object returns at the time. getView reuses cells through a MakeMoneyGvViewHolder and
 * makes the icon a square scaled to the screen width. It then styles the cell by task type:
 * "local" gets a fixed drawable and dimmed text, while other types get a remote icon and the
 * layout's original styling.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MakeMoneyGvAdpt extends BaseAdapter
{

    private Context context;
    MakeMoneyInfo makeMoneyInfo;

    public MakeMoneyGvAdpt(Context context, MakeMoneyInfo makeMoneyInfo)
    {
        this.context = context;
        this.makeMoneyInfo = makeMoneyInfo;
    }

    @Override
    public int getCount()
    {
        // getTaskLists must not return null; an empty list gives zero cells.
        return makeMoneyInfo.getTaskLists().size();
    }

    @Override
    public Object getItem(int position)
    {
        return makeMoneyInfo. getTaskLists().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MakeMoneyGvViewHolder viewHolder = null;
        TaskInfo info = makeMoneyInfo.getTaskLists().get(position);
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.layout_makemoney_gv_item, null);
            viewHolder = new MakeMoneyGvViewHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_makemoney_item_icon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_makemoney_item_title);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_makemoney_item_dec);
            // The layout's own text colours and compound drawables are captured once, when the
            // cell is first inflated, before any type branch restyles it.
            viewHolder.titleColors = viewHolder.titleText.getTextColors();
            viewHolder.descColors = viewHolder.descText.getTextColors();
            viewHolder.descDrawables = viewHolder.descText.getCompoundDrawables();
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MakeMoneyGvViewHolder) convertView.getTag();
        }
        // The square icon side scales with the screen width: 480 px gives 60 and 1080 px gives
        // 1080 * 60 / 480 = 135. The context must be an Activity for the cast to succeed.
        int imageheight = (int)(((Activity)context).getResources().getDisplayMetrics().widthPixels * 60.0 /480.0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageheight, imageheight);
        viewHolder.iconView.setLayoutParams(layoutParams);

        // getType must not be null. A "local" task shows the notask drawable, sets the title and
        // description to black at alpha 0x99, and removes the description's drawables.
        if (info.getType().equals("local"))
        {
            viewHolder.iconView.setImageResource(R.drawable.notask);
            viewHolder.titleText.setTextColor(Color.parseColor("#99000000"));
            viewHolder.descText.setTextColor(Color.parseColor("#99000000"));
            viewHolder.descText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else
        {
            // Other types load the icon from the base URL with the loader's default options, and
            // get back the layout's colours and drawable that a recycled "local" cell dropped.
            ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(makeMoneyInfo.getBaseUrl(), info.getIcon()),
                viewHolder.iconView);
            viewHolder.titleText.setTextColor(viewHolder.titleColors);
            viewHolder.descText.setTextColor(viewHolder.descColors);
            Drawable[] drawables = viewHolder.descDrawables;
            // setCompoundDrawables keeps the bounds the saved drawables already carry, in the
            // order left, top, right, bottom.
            viewHolder.descText.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        // Type "1" shows the name. Every other type, "local" included, shows the title.
        if (info.getType().equals("1"))
        {
            viewHolder.titleText.setText(info.getName());
        }
        else
        {
            viewHolder.titleText.setText(info.getTitle());
        }
        viewHolder.descText.setText(info.getDesc());
        return convertView;
    }
}
