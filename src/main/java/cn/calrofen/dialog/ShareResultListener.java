/*
 * Receives the outcome of the share started by ShareClickListener, and acts only on a completed
 * share. It reads the withdrawal id saved in preferences and sends a second task request for it,
 * passing "4" where the click passed "3".
 */
package cn.calrofen.dialog;

import android.app.Activity;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.net.util.TaskRequest;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareResultListener implements IUiListener {
	final ShareClickListener shareClickListener;
	
	ShareResultListener(ShareClickListener shareClickListener)
	{
	this.shareClickListener=shareClickListener;
}

@Override
public final void onCancel()
{
}

@Override
public final void onComplete(Object response)
{
	String withdrawId=PrefUtil.getString(this.shareClickListener.dialog.context, AppSettings.withdrawIdKey, "");
	TaskRequest.requestTaskWithParams((Activity)this.shareClickListener.dialog.context, "3", withdrawId, "4", null);
}

@Override
public final void onError(UiError  error)
{
}
}
