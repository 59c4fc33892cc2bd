/*
 * When the share button on the withdrawal-success dialog is tapped, records the share type and the
 * withdrawal's session id in preferences and sends a task request for that session. It then opens
 * a ShareDialog whose result goes to ShareResultListener.
 */
package cn.calrofen.dialog;

import android.app.Activity;
import android.view.View;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.widget.ShareDialog;
import cn.calrofen.net.util.TaskRequest;

final class ShareClickListener implements View.OnClickListener {
	final WithdrawSuccessDialog dialog;
	
	ShareClickListener(WithdrawSuccessDialog dialog)
	{
	this.dialog=dialog;
}

@Override
public final void onClick(View view)
{
	PrefUtil.putInt(this.dialog.context, AppSettings.shareTypeKey, 29906);
	// Stored so that ShareResultListener can read the id back after the share completes.
	PrefUtil.putString(this.dialog.context, AppSettings.withdrawIdKey, this.dialog.sessionId);
	TaskRequest.requestTaskWithParams((Activity)this.dialog.context, "3", this.dialog.sessionId, "3", null);
	this.dialog.shareText = ("哇,又申请了" + this.dialog.amount + "元提现,快来试试吧！");
	new ShareDialog(this.dialog.context, this.dialog.screenWidth, this.dialog.screenHeight, this.dialog.shareTitle, this.dialog.shareText, this.dialog.shareSummary, new ShareResultListener(this), R.drawable.icon, null, null)
	.show();
}

}
