/*
 * Binds a list of CouponInfo objects to rows of an icon and a title, reusing inflated rows through
 * a CouponViewHolder kept as the view's tag. Each bind sizes the icon as a square derived from the
 * screen width. It then loads the icon through the shared ImageLoader from a URL built from
 * baseUrl and the coupon's icon path.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.CouponInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠券适配器
 * 
 */
public class CouponAdpt extends BaseAdapter {

	private Context context;
	private List<CouponInfo> lists;

	private String baseUrl;

	public CouponAdpt(Context context, List<CouponInfo> couponInfos,
			String baseUrl) {
		this.context = context;
		this.lists = couponInfos;

		this.baseUrl = baseUrl;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponInfo couponInfo = lists.get(position);
		CouponViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_coupon_item,
					null);

			holder = new CouponViewHolder(this);
			// 初始化Holder。
			holder.couponImage = (ImageView) convertView
					.findViewById(R.id.iv_coupon_item);
			holder.couponText = (TextView) convertView
					.findViewById(R.id.tv_coupon_item_name);

			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();

		}
		// 设置图标的宽高
		int screenWidth = ((Activity) context).getResources().getDisplayMetrics().widthPixels;
		// The context must be an Activity for the cast above. Each icon is a square a third of the
		// screen wide less 60 pixels: a 1080-pixel screen gives 300 by 300.
		int imageWidth = screenWidth / 3 - 60;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				imageWidth, imageWidth);
		holder.couponImage.setLayoutParams(lp);
		// 设置图片
		ImageLoader.getInstance().displayImage(
				UrlUtil2.buildUrl(baseUrl, couponInfo.getIcon()),
				holder.couponImage);
		holder.couponText.setText(couponInfo.getTitle());

		return convertView;
	}

	/**
	 * Neither setter refreshes the list; callers call notifyDataSetChanged afterwards for the new
	 * URL or items to show.
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setLists(List<CouponInfo> lists) {
		this.lists = lists;
	}
}
