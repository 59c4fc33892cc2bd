/*
 * Lists CouponDetailInfo coupons in rows of layout_mycoupondetail_item, reusing rows through a
 * MyCouponViewHolder kept in the view tag. Each bind loads the icon through ImageLoader with a
 * MyCouponImageListener, fills the price, saving and deadline texts, and attaches share and delete
 * listeners built with this adapter and the row's coupon. One isShowDelete flag, flipped by
 * delete(), decides whether every row shows its delete layout. The remaining constructor values
 * are only stored here.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.listener.OnRefreshListener;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;

import java.util.List;

public class MyCouponAdpt extends BaseAdapter
{

    /**
     * Fields without private are package-private, so classes in this package that receive the
     * adapter, such as the listeners built in getView, can read them.
     */
    Context context;
    private List<CouponDetailInfo> couponInfos;
    String baseUrl;
    OnRefreshListener refreshListener;
    int width;
    int height;
    String shareTitle;
    String shareSummary;
    IUiListener iUiListener;

    public MyCouponAdpt(Context context, List<CouponDetailInfo> couponInfos, String baseUrl,
        OnRefreshListener refreshListener, int width, int height, String shareTitle, String shareSummary,
        IUiListener iUiListener)
    {
        this.context = context;
        this.couponInfos = couponInfos;
        this.baseUrl = baseUrl;
        this.refreshListener = refreshListener;
        this.width = width;
        this.height = height;
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.iUiListener = iUiListener;
    }

    /**
     * Toggles edit mode from the button's label. "编辑" switches the label to "完成" and shows each
     * row's delete layout; any other label switches back to "编辑" and hides them.
     * notifyDataSetChanged makes the visible rows rebind with the new flag.
     */
    public void delete(TextView textView)
    {
        if (textView.getText().equals("编辑"))
        {
            textView.setText("完成");
            isShowDelete = true;
        }
        else
        {
            textView.setText("编辑");
            isShowDelete = false;
        }
        notifyDataSetChanged();
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    @Override
    public int getCount()
    {
        return couponInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return couponInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when a coupon is removed.
        return position;
    }

    /**
     * One flag shared by all rows; it starts false until delete is first called.
     */
    boolean isShowDelete = false;

    public void setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MyCouponViewHolder viewHolder = null;
        CouponDetailInfo info = couponInfos.get(position);
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.layout_mycoupondetail_item, null);
            viewHolder = new MyCouponViewHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_coupondetail_icon);
            viewHolder.collectIcon = (ImageView) convertView.findViewById(R.id.iv_coupondetail_shoucang);
            viewHolder.shareIcon = (ImageView) convertView.findViewById(R.id.iv_coupondetail_share);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_coupondetail_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_coupondetail_price);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_coupondetail_save);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_coupondetail_date);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.ll_mycoupondelete);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MyCouponViewHolder) convertView.getTag();
        }
        // The holder is handed to MyCouponImageListener so the load callbacks work with this row's
        // views.
        ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, info.getIcon()), viewHolder.iconView,
            new MyCouponImageListener(MyCouponAdpt.this, viewHolder));
        viewHolder.titleText.setText(info.getTitle());
        // Price, saving and deadline get fixed prefixes, e.g. price 12 becomes "￥12" and saving 3
        // becomes "省3".
        viewHolder.priceText.setText("￥" + info.getPrice());
        viewHolder.descText.setText("省" + info.getSave());
        viewHolder.timeText.setText("截止到" + info.getDeadline());
        // Visibility is set on every bind because a recycled row may still be in the other state.
        if (isShowDelete)
        {
            viewHolder.layout.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.layout.setVisibility(View.GONE);
        }
        // Share and delete listeners are rebuilt on each bind with this row's coupon, so a
        // recycled row never acts on its previous item.
        viewHolder.shareIcon.setOnClickListener(new MyCouponShareClickListener(MyCouponAdpt.this, info));
        viewHolder.layout.setOnClickListener(new MyCouponDeleteClickListener(MyCouponAdpt.this, info));

        return convertView;
    }

}
