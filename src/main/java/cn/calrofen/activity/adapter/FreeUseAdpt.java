/*
 * Binds a list of Free_TrialInfo items to rows of layout_freeuse_item. getView inflates a row only
 * when no recycled view is offered, and caches its child views in a FreeUseViewHolder stored as
 * the view's tag. It then fills the row from the item at that position: an icon through the shared
 * ImageLoader with rounded options, the title, the deadline, the market value and a click listener
 * on the try button. The list and the image base URL are held by reference and can be replaced
 * through the setters.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.Free_TrialInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class FreeUseAdpt extends BaseAdapter
{
    Context context;
    /** 列表集合 */
    private List<Free_TrialInfo> lists;
    /** 图片基url地址 */
    String baseUrl;

    public FreeUseAdpt(Context context,List<Free_TrialInfo> lists,String baseUrl)
    {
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FreeUseViewHolder viewHolder = null;
        Free_TrialInfo info = lists.get(position);

        // View.inflate with a null parent does not apply the root's layout params. The holder
        // saves the findViewById lookups when the row is reused.
        if (null == convertView)
        {
            convertView = View.inflate(context, R.layout.layout_freeuse_item, null);
            viewHolder = new FreeUseViewHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_freeuse_icon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_freeuse_item_title);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_freeuse_item_date);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_freeuse_item_price);
            viewHolder.useButton = (Button) convertView.findViewById(R.id.bt_freeuse_item_try);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (FreeUseViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, info.getIcon()), viewHolder.iconView,
            setImageOptions());
        viewHolder.titleText.setText(info.getTitle());
        viewHolder.descText.setText(info.getDeadline());
        // The market value gets a yuan suffix, e.g. 99 becomes "99元".
        viewHolder.priceText.setText(info.getMarketValue() + "元");
        // A new listener is attached on every bind, so a recycled button acts on this row's item
        // and not on the one it was first built for.
        viewHolder.useButton.setOnClickListener(new FreeUseClickListener(FreeUseAdpt.this, info));
        return convertView;
    }

    public void setBaseUrl(String baseUrl)
    {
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

    public void setLists(List<Free_TrialInfo> lists)
    {
        // Replaces the backing list without notifying observers, so rows already shown change only
        // after notifyDataSetChanged or a rebind.
        this.lists = lists;
    }
}
