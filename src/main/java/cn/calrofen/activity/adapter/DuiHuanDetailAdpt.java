/*
 * Shows a list of DuiHuanInfo redemption records, each row with the redeemed item, its time and a
 * status label. Rows are recycled through a DuiHuanDetailViewHolder kept as the view's tag. The
 * status code string picks the label text and colour.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.DuiHuanInfo;

import java.util.List;

/**
 * 兑换详情适配器
 * 
 */
public class DuiHuanDetailAdpt extends BaseAdapter {

	/**
	 * Package-visible list read on each count and bind, so changes to it show after
	 * notifyDataSetChanged.
	 */
	List<DuiHuanInfo> duiHuanInfos;
	private Context context;

	public DuiHuanDetailAdpt(Context context, List<DuiHuanInfo> duihuaninfos) {

		this.duiHuanInfos = duihuaninfos;
		this.context = context;

	}

	@Override
	public int getCount() {
		return duiHuanInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return duiHuanInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DuiHuanInfo info = duiHuanInfos.get(position);

		DuiHuanDetailViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_duihuandetail_item,
					null);

			holder = new DuiHuanDetailViewHolder(this);
			// 初始化Holder。
			holder.duihuanText = (TextView) convertView
					.findViewById(R.id.tv_duihuandetail_item_duihuan);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_duihuandetail_item_date);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_duihuandetail_item_statue);

			convertView.setTag(holder);
		} else {
			holder = (DuiHuanDetailViewHolder) convertView.getTag();

		}

		holder.duihuanText.setText(info.getDuihuan());
		holder.dateText.setText(info.getTime());

		holder.dateText.setText(info.getTime());
		

		// Codes 0 and 1 give pending labels in amber and 2 gives the received label in red; any
		// other value falls to the rejected label. getStatus must not return null, or equals
		// throws.
		if (info.getStatus().equals("0")) {
			holder.statusText.setText("待审核");
			holder.statusText.setTextColor(Color.parseColor("#ffb220"));
		} else if (info.getStatus().equals("1")) {
			holder.statusText.setText("待兑换");
			holder.statusText.setTextColor(Color.parseColor("#ffb220"));
		} else if (info.getStatus().equals("2")) {
			holder.statusText.setText("已到账");
			holder.statusText.setTextColor(Color.parseColor("#ff4e4e"));
		} else {
			holder.statusText.setText("已驳回");
			holder.statusText.setTextColor(Color.parseColor("#ffb220"));
		}

		return convertView;
	}

}
