/*
 * Tells the user a withdrawal failed for lack of coins and offers two choices. The OK area uses
 * FailOkClickListener to set the application's R flag, open MainActivity and finish the current
 * activity. The cancel area uses FailCancelClickListener, which only cancels the dialog. Both
 * listeners read the package-private context field, which must be an Activity for the OK path.
 */
package cn.calrofen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.ZqdrApplication;

public final class WithdrawFailDialog extends Dialog {
	Context context;
	private View contentView;
	private ZqdrApplication application;
	private TextView messageView;
	private LinearLayout okButton;
	LinearLayout cancelButton;
	private DisplayMetrics screenMetrics;
	 public WithdrawFailDialog(Context context, DisplayMetrics screenMetrics) {
			super(context, R.style.Dialog);
			this.context = context;
			this.screenMetrics = screenMetrics;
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
					R.layout.dialog_duihuanyuebuz, null);
			setCanceledOnTouchOutside(false);
			// The content is four fifths of the width from the metrics passed in, with the height
			// wrapping the content. For example, a 1080-pixel-wide screen gives 864 pixels.
			setContentView(this.contentView, new ViewGroup.LayoutParams(this.screenMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.messageView = ((TextView) this.contentView
					.findViewById(R.id.activity_dh_main_dalog_fail_money_text));
			this.messageView.setText("达人币不足哦，无法完成提现，");
			this.okButton = ((LinearLayout)this.contentView.findViewById(R.id.ll_dh_fail_ok)); 
			okButton.setOnClickListener(new FailOkClickListener(this));
			this.cancelButton = ((LinearLayout)this.contentView.findViewById(R.id.ll_dh_fail_cancle));
			cancelButton.setOnClickListener(new FailCancelClickListener(this));
		}

	
}
