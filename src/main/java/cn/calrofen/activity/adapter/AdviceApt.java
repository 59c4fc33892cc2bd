/*
 * Feeds a ListView that alternates two row layouts: even rows show a list_zqdr notice and odd rows
 * show an adviceInfos notice, so the lists interleave as zqdr, advice, zqdr, advice. getView first
 * picks a layout and holder by the row's type, keeping it in holder1 or holder, then a second
 * switch fills that same holder. The holder fields are state shared between the two switches and
 * are overwritten on every call.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.AdviceInfo;

import java.util.List;

/**
 * 消息适配器
 * 
 */
public class AdviceApt extends BaseAdapter {

	private Context context;
	private List<AdviceInfo> adviceInfos;

	/**
	 * Holder of the odd row being bound; the first switch in getView sets it and the second switch
	 * reads it.
	 */
	AdviceViewHolder holder;
	
	// 自定义类型 1
	final int TYPE_1 = 0;
	// 自定义类型 2
	final int TYPE_2 = 1;

	private TextView textView;
	/**
	 * Holder of the even row being bound, used the same way as holder.
	 */
	AdviceViewHolder holder1;
	private List<AdviceInfo> list_zqdr;

	public AdviceApt(Context context, List<AdviceInfo> adviceinfos, List<AdviceInfo> list_zqdr) {
		this.context = context;
		this.adviceInfos = adviceinfos;
		this.list_zqdr = list_zqdr;
	}

	@Override
	public int getCount() {
		// Only as many rows as the interleaving can fill: at most two per list_zqdr item and one
		// more than two per adviceInfos item, so no row reads past either list. This is never
		// more than the two lists' sizes added.
		return Math.min(2 * list_zqdr.size(), 2 * adviceInfos.size() + 1);
	}

	@Override
	public Object getItem(int position) {
		return adviceInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the ListView hand getView a recycled view only from a row of the same
		// type, so the getTag cast matches the layout that was inflated.
		return 2; // 有多少種不同的佈局
	}

	@Override
	public int getItemViewType(int position) {
		return position % 2 == 0 ? TYPE_1 : TYPE_2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		switch (type) {			// 根據返回的類型來使用不同的佈局轉換器
		case TYPE_1:
			if (convertView == null) {
				holder1 = new AdviceViewHolder(this);
				convertView = View.inflate(context, R.layout.layout_advice_me,
						null);
				System.out.println("-------》" + convertView
						+ "---------->" + holder);
				// / 初始化Holder。
				holder1.titleText = (TextView) convertView
		    			.findViewById(R.id.tv_advice_me_dec);
				holder1.descText = (TextView) convertView
		    			.findViewById(R.id.tv_advice_me_time);
				convertView.setTag(holder1);
			} else {
				holder1 = (AdviceViewHolder) convertView.getTag();

			}
			break;
			
		case TYPE_2:
			if (convertView == null) {
				holder = new AdviceViewHolder(this);
				convertView = View.inflate(context, R.layout.layout_advice,
						null);
				// / 初始化Holder。
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_dec_k);
				holder.descText = (TextView) convertView
						.findViewById(R.id.tv_date_k);
				convertView.setTag(holder);
			} else {
				holder = (AdviceViewHolder) convertView.getTag();

			}
			break;
		
		}
		
		switch (type) {
		case TYPE_1:
			// Even rows take half their position: row 4 reads list_zqdr item 2.
			holder1.titleText.setText(list_zqdr.get(position/2).getNoticeDesc());
			holder1.descText.setText(list_zqdr.get(position/2).getNoticeDate());
			break;
			
		case TYPE_2:
			// Odd rows skip the leading zqdr row: row 5 gives (5-1)/2 = 2, adviceInfos item 2. A
			// null date or description leaves whatever text the recycled view already held.
			AdviceInfo adviceInfo = adviceInfos.get((position -1)/2);
			if (adviceInfo.getNoticeDate() != null) {
				holder.descText.setText(adviceInfo.getNoticeDate());
			}
			if (adviceInfo.getNoticeDesc() != null) {
				holder.titleText.setText(adviceInfo.getNoticeDesc());
			}
			break;
		default:
			break;
		}
		return convertView;
	}

}
