/*
 * Supplies the four cells of the share grid, each an icon selector and a label taken from two
 * parallel arrays that must keep the same order and length. Cell views are reused through a
 * ViewHolder kept in each view's tag, so findViewById runs only when a new cell is inflated.
 */
package cn.calrofen.activity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.R;

public class ShareGridAdapter extends BaseAdapter {

	Context context;
	int[] imgs  = {
			R.drawable.share_to_qq_selector,
			R.drawable.share_to_qzone_selector,
			
			R.drawable.share_to_wx_selector,
			R.drawable.share_to_wx_line_selector
	};
	
	String[] texts = {"QQ","QQ空间","微信","微信朋友圈"};

	ViewHolder holder ;
	public ShareGridAdapter(Context context) {
		this.context = context;
	}
	@Override
	public int getCount() {
		// The count follows the icon array, and ShareDialog maps positions 0 to 3 to its share
		// targets in this order.
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sharegridcell, null);
			holder =new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.shareimg);
			holder.textView = (TextView) convertView.findViewById(R.id.sharetext);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.image.setBackgroundResource(imgs[position]);
		holder.textView.setText(texts[position]);
		return convertView;
	}
	
	class ViewHolder {
		 ImageView image;
		 TextView textView;
	}

}
