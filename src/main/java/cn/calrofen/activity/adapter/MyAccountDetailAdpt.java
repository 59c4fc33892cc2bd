/*
 * Binds AccountDetailInfo records to rows of layout_myaccontdetail_item, reusing rows through a
 * MyAccountDetailViewHolder kept in the view tag. Each row shows the task text, the time and a
 * signed amount.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.AccountDetailInfo;

import java.util.List;

public class MyAccountDetailAdpt extends BaseAdapter{

	private Context context;
	private List<AccountDetailInfo> accountDetailInfos;
	
	public MyAccountDetailAdpt(Context context, List<AccountDetailInfo> accountDetailInfos) {
		this.context=context;
		this.accountDetailInfos=accountDetailInfos;
	}

	@Override
	public int getCount() {
		return accountDetailInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return accountDetailInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyAccountDetailViewHolder viewHolder=null;
		
		AccountDetailInfo accountDetailInfo=accountDetailInfos.get(position);
		
		if(null==convertView){
			// The holder is created before inflation. That order is harmless because its fields
			// are filled only once the view exists.
			viewHolder=new MyAccountDetailViewHolder(this);
			convertView=View.inflate(context, R.layout.layout_myaccontdetail_item, null);
			viewHolder.titleText=(TextView)convertView.findViewById(R.id.tv_myaccountdetail_task);
			viewHolder.timeText=(TextView)convertView.findViewById(R.id.tv_myaccountdetail_date);
			viewHolder.amountText=(TextView)convertView.findViewById(R.id.tv_myaccountdetail_money);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(MyAccountDetailViewHolder)convertView.getTag();
		}
		
		viewHolder.titleText.setText(accountDetailInfo.getRenwu());
		viewHolder.timeText.setText(accountDetailInfo.getTime());
		// getMoney must not be null. Amounts starting with "-" already carry their sign and are
		// shown as is, e.g. "-5". Anything else gets a plus, so "5" becomes "+5" and "0" becomes
		// "+0".
		if(accountDetailInfo.getMoney().startsWith("-")){
			viewHolder.amountText.setText(accountDetailInfo.getMoney());
		}else{
			viewHolder.amountText.setText("+"+accountDetailInfo.getMoney());
		}
		return convertView;
	}

}
