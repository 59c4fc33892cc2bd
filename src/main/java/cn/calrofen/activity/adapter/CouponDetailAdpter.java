/*
 * Binds CouponDetailInfo items to rows showing an icon, title, price, saving and deadline, each
 * row also carrying collect and share buttons. On each bind the adapter creates image, collect and
 * share listener objects and passes itself to each. Collect state is set from the item every time,
 * so a recycled row is redrawn entirely from its new coupon.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.util.List;

/**
 * 优惠券详情适配器
 * 
 */
public class CouponDetailAdpter extends BaseAdapter {

	Context context;

	private List<CouponDetailInfo> list;
	/**
	 * Set once by the constructor and not read in this class; package-visible, so classes given
	 * this adapter can read them.
	 */
	int width;
	int height;
	String shareTitle;
	String baseUrl;
	File file;
	IUiListener iUiListener;
	private String shareSummary;

	public CouponDetailAdpter(List<CouponDetailInfo> list, String baseUrl,
			Context context,int width ,int height,String couponTitle ,String shareDesc ,IUiListener iUiListener) {

		this.list = list;
		this.baseUrl = baseUrl;
		this.context = context;
		this.width = width;
		this.height = height;
		this.shareTitle = couponTitle;
		this.shareSummary = shareDesc;
		this.iUiListener = iUiListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponDetailInfo info = list.get(position);
		CouponDetailViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_coupondetail_item, null);
			holder = new CouponDetailViewHolder(this);
			// 初始化Holder。
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_coupondetail_icon);

			holder.collectView = (ImageView) convertView
					.findViewById(R.id.iv_coupondetail_shoucang);
			holder.shareView = (ImageView) convertView
					.findViewById(R.id.iv_coupondetail_share);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_coupondetail_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_coupondetail_price);
			holder.descText = (TextView) convertView
					.findViewById(R.id.tv_coupondetail_save);
			holder.countText = (TextView) convertView
					.findViewById(R.id.tv_coupondetail_date);
			// Saved at inflation, before any state change, so the else branch below can give a
			// recycled row back the layout's own background.
			holder.collectBackground = holder.collectView.getBackground();

			convertView.setTag(holder);
		} else {
			holder = (CouponDetailViewHolder) convertView.getTag();

		}
		// The image listener gets this row's holder so it acts on these views; the URL joins
		// baseUrl with the item's icon path.
		ImageLoader.getInstance().displayImage(
				UrlUtil2.buildUrl(baseUrl, info.getIcon()),
				holder.iconView, new CouponDetailImageListener(CouponDetailAdpter.this,
			        	holder));
		holder.titleText.setText(info.getTitle());
		// Price, saving and deadline get fixed prefixes; a null value appears as the text null
		// because of string concatenation.
		holder.priceText.setText("￥" + info.getPrice());
		holder.descText.setText("省" + info.getSave());
		holder.countText.setText("截止到" + info.getDeadline());
		// The string "1", or a collect made on this screen, marks a coupon as collected; other rows
		// get back the layout's background, and only a coupon collected here stays disabled.
		if(info.isShoucang() || (info.getCollected()!=null && info.getCollected().equals("1"))) {
			holder.collectView.setBackgroundResource(R.drawable.shoucang_press);
		} else {
			holder.collectView.setBackgroundDrawable(holder.collectBackground);
		}
		holder.collectView.setEnabled(!info.isShoucang());

        // New listeners replace those from the row's previous coupon on every bind, so a click
        // acts on the item now shown.
        holder.collectView.setOnClickListener(new CouponCollectClickListener(CouponDetailAdpter.this,
                info,holder));
        holder.shareView.setOnClickListener(new CouponShareClickListener(CouponDetailAdpter.this,
                info));

		return convertView;
	}

}
