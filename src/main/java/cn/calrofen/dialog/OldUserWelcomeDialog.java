/*
 * Greets a returning user by uuid in a dialog with a transparent window background that touching
 * outside cannot close. onCreate inflates the layout, reads the user from ZqdrApplication and
 * wires the OK area to OldUserOkClickListener. That listener clears the application's Q flag
 * before dismissing the dialog.
 */
package cn.calrofen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;

public final class OldUserWelcomeDialog extends Dialog{
	private Context context;
	private View contentView;
	/**
	 * Package-private so that OldUserOkClickListener can reach it. It is set in onCreate, which
	 * runs before the OK area can be tapped.
	 */
	ZqdrApplication application;
	private TextView messageView;
	private LinearLayout okLayout;
	
	public OldUserWelcomeDialog(Context context) {
		super(context, R.style.Dialog);
		this.context=context;
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_oldpersonalwel,null);
		setContentView(contentView);
		application = ((ZqdrApplication) this.context
				.getApplicationContext());
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		setCanceledOnTouchOutside(false);
		UserBean userBean =((ZqdrApplication) this.context.getApplicationContext()).getUserBean();
		messageView = ((TextView)this.contentView.findViewById(R.id.activity_dh_main_dalog_money_text));
		messageView.setText("赚钱达人"+userBean.getUuid()+"，好久不见，欢迎回到组织~，应用新增了很多功能，快去体验吧！");
		okLayout = (LinearLayout)this.contentView.findViewById(R.id.ll_oldpersonal_ok);
		okLayout.setOnClickListener(new OldUserOkClickListener(this));
	}
}
