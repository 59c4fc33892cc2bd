/*
 * Binds InformInfo notices to rows of layout_inform, reusing recycled rows through an
 * InformViewHolder kept in the view tag. Each row shows the title, the notice date and the
 * description in a CollapsibleTextView.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.InformInfo;
import cn.calrofen.activity.widget.CollapsibleTextView;

import java.util.List;

public class InformAdpt extends BaseAdapter {

	private Context context;
	private List<InformInfo> lists;

	public InformAdpt(Context context, List<InformInfo> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		// The list must not be null; an empty list gives zero rows.
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformInfo informInfo = lists.get(position);
		InformViewHolder iViewHolder = null;
		// A holder is created only when a new row is inflated; recycled rows bring theirs back
		// from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_inform, null);
			iViewHolder = new InformViewHolder(this);
			iViewHolder.contentView = (CollapsibleTextView) convertView
					.findViewById(R.id.CollapsibleTextView);
			iViewHolder.dateText = (TextView) convertView
					.findViewById(R.id.tv_inform_date);
			iViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.tv_inform_title);
			convertView.setTag(iViewHolder);
		} else {
			iViewHolder = (InformViewHolder) convertView.getTag();
		}
		// The description goes in with a NORMAL buffer type and the notice date, on every bind, so
		// a recycled row is rebuilt for its new item.
		iViewHolder.contentView.setDesc(informInfo.getNoticeDesc(),
				TextView.BufferType.NORMAL, informInfo.getNoticeDate());
		iViewHolder.dateText.setText(informInfo.getNoticeDate());
		iViewHolder.titleText.setText(informInfo.getTitle());
		return convertView;
	}
}
