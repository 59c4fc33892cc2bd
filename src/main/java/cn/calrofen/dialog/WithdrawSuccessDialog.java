/*
 * Confirms a submitted withdrawal by showing its amount, and lets the user close the dialog or
 * share the result. The constructor stores the amount, session id and share title and prepares the
 * screen size and share texts. onCreate builds the view and attaches CancelClickListener and
 * ShareClickListener. Those listeners read the package-private fields directly, and
 * ShareClickListener replaces shareText with a message built from amount.
 */
package cn.calrofen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.util.ResourceUtils;

public final class WithdrawSuccessDialog extends Dialog {
	 Context context;
	private View contentView;
	 String amount;
	private TextView messageView;
	private DisplayMetrics screenMetrics;
	private ZqdrApplication application;
String shareText;
	String shareSummary;
	String shareTitle;
	int screenHeight;
	int screenWidth;
	String sessionId;
 	
     public WithdrawSuccessDialog(Context context, String amount,
			DisplayMetrics screenMetrics,String shareTitle,
			String sessionId) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.amount = amount;
		this.screenMetrics = screenMetrics;
		this.shareTitle = shareTitle;
		this.sessionId=sessionId;
		// The share dialog's size comes from the context's own display metrics. The content width
		// in onCreate comes from the metrics passed in.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = this.context.getResources()
				.getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		// This resource text is only a starting value; ShareClickListener overwrites it before
		// opening the share dialog.
		this.shareText = ResourceUtils.getString(context,
				R.string.tixian_title);
		this.shareSummary = ResourceUtils.getString(context,
				R.string.tixian_summary);
		
	}

	/**
	 * 回调方法
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.application = ((ZqdrApplication) this.context
				.getApplicationContext());
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		this.contentView = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_duihuanshare, null);
		setCanceledOnTouchOutside(false);
		// Four fifths of the passed screen width, for example 864 pixels when widthPixels is 1080.
		setContentView(this.contentView,
				new ViewGroup.LayoutParams(this.screenMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.messageView = ((TextView) this.contentView
				.findViewById(R.id.activity_dh_main_dalog_money_text));
		this.messageView.setText(new StringBuilder()
				.append("哇,又申请了").append(this.amount).append("元提现,")
				.toString());
		findViewById(R.id.sharecancer).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.sharetixian).setOnClickListener(new ShareClickListener(this));
	}

}
