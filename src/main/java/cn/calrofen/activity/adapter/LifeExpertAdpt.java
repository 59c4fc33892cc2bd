/*
 * Binds LiftExpertInfo entries to rows of layout_lifeexpert_item, reusing rows through a
 * LifeExpertViewHolder kept in the view tag. Each row shows an icon loaded by the shared
 * ImageLoader with rounded options, the title, and a read count with an optional hot marker. The
 * list and the image base URL are held by reference and can be swapped through the setters.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.LiftExpertInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class LifeExpertAdpt extends BaseAdapter
{
    private Context context;
    /** 列表集合 */
    private List<LiftExpertInfo> lists;
    /** 图片基地址 */
    private String baseUrl;

    public LifeExpertAdpt(Context context,List<LiftExpertInfo> lists,String baseUrl)
    {
        super();
        this.context = context;
        this.lists = lists;
        this.baseUrl = baseUrl;
    }

    @Override
    public int getCount()
    {
        // The list must not be null; an empty list gives zero rows.
        return lists.size();
    }

    @Override
    public Object getItem(int position)
    {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LifeExpertViewHolder viewHolder = null;
        LiftExpertInfo info = lists.get(position);

        if (null == convertView)
        {
            convertView = View.inflate(context, R.layout.layout_lifeexpert_item, null);
            viewHolder = new LifeExpertViewHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_lifeextper_item_icon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_lifeextper_item_title);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_lifeextper_item_readCount);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (LifeExpertViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, info.getIcon()), viewHolder.iconView,
            setImageOptions());
        viewHolder.titleText.setText(info.getTitle());
        // The read count gets a suffix, e.g. 120 becomes "120人阅读".
        viewHolder.descText.setText(info.getReadNum() + "人阅读");
        // getIsHot must not be null. Only the exact value "1" puts the hot drawable to the left of
        // the read count. Any other value clears all four compound drawables, so a recycled row
        // that showed the marker loses it.
        if (info.getIsHot().equals("1"))
        {
            Drawable icon = context.getResources().getDrawable(R.drawable.hot);
            viewHolder.descText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        else
        {
            viewHolder.descText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }

    public void setBaseUrl(String baseUrl)
    {
        // Affects only rows bound after the change; rows already shown keep their old icon until
        // they are rebound.
        this.baseUrl = baseUrl;
    }

    /**
     * 设置ImageLoader options圆角弧度图片显示选项
     * @param 无
     * @return options ImageLoader options
     */
    public DisplayImageOptions setImageOptions()
    {
        // A new options object is built on every call: memory and disk caching, exact scaling, and
        // a corner radius of 20 pixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
            .imageScaleType(ImageScaleType.EXACTLY).build();
        return options;
    }

    public void setLists(List<LiftExpertInfo> lists)
    {
        // Replaces the backing list without notifying observers, so call notifyDataSetChanged for
        // the view to follow.
        this.lists = lists;
    }
}
