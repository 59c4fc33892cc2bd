/*
 * Binds InviteFriendInfo records to rows of layout_mygeneralizedetail, reusing rows through a
 * MyGeneralizeDetailHolder kept in the view tag. Each row shows an invite message chosen by the
 * invite's status, the reward for a successful invite, and the invite time.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.InviteFriendInfo;

import java.util.List;

public class MyGeneralizeDetailAdpt extends BaseAdapter{

	private Context  context;
	private List<InviteFriendInfo> friendInfos;
	
	public MyGeneralizeDetailAdpt(Context context,List<InviteFriendInfo> friendInfos) {
		this.context=context;
		this.friendInfos=friendInfos;
	}

	@Override
	public int getCount() {
		return friendInfos.size();
	}
	@Override
	public Object getItem(int position) {
		return friendInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGeneralizeDetailHolder holder=null;
		InviteFriendInfo inviteFriendInfo=friendInfos.get(position);
		
		if(null==convertView){
			holder=new MyGeneralizeDetailHolder(this);
			convertView = View.inflate(context, R.layout.layout_mygeneralizedetail, null);
			holder.descText=(TextView)convertView.findViewById(R.id.tv_invitedata);
			holder.moneyText=(TextView)convertView.findViewById(R.id.tv_inviteglod);
			holder.timeText=(TextView)convertView.findViewById(R.id.tv_invitetime);
			convertView.setTag(holder);
		}else{
			holder=(MyGeneralizeDetailHolder)convertView.getTag();
		}
		
		// getStatus must not be null. A status ending in "0" counts as not successful, and its
		// money view is emptied. Any other status also shows the money with a "+" prefix.
		if(inviteFriendInfo.getStatus().endsWith("0")){
			// The message embeds the invited user id, e.g. id 123 gives "邀请123未成功,对方未领取新人礼包".
			holder.descText.setText("邀请"+inviteFriendInfo.getInvitedUserId()+"未成功"+","+"对方未领取新人礼包");
			// Cleared explicitly, so a recycled row from a successful invite does not keep its
			// amount.
			holder.moneyText.setText("");
			holder.timeText.setText(inviteFriendInfo.getTime());
		}else{
			// Success reads e.g. "邀请123成功", and a money value of 2 shows as "+2".
			holder.descText.setText("邀请"+inviteFriendInfo.getInvitedUserId()+"成功");
			holder.moneyText.setText("+"+inviteFriendInfo.getMoney());
			holder.timeText.setText(inviteFriendInfo.getTime());
		}
		
		return convertView;
	}

}
