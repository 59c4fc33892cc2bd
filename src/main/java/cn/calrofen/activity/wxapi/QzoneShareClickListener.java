/*
 * Each click builds a Bundle of fixed sample share fields (type, title, summary, target link and a
 * one-item image list) and hands it to the activity's tencent object for a Qzone share. The
 * activity kept at construction serves as the share's context, supplies that object, and is
 * wrapped in a QqShareUiListener that receives the outcome.
 */
package cn.calrofen.activity.wxapi;

import android.os.Bundle;
import android.view.View;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import java.util.ArrayList;

/**
 * Shares fixed sample content to Qzone from the activity's own button, as QqShareClickListener
 * does to QQ. The outcome goes to QqShareUiListener.
 */
final class QzoneShareClickListener implements View.OnClickListener {
	final WXEntryActivity activity;
	QzoneShareClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	@Override
	public  final void onClick(View view) {
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "要分享的标题");
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "要分享的摘要");
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.baidu.com/");
		final ArrayList<String> imgUrls = new ArrayList<String>();
		imgUrls.add("http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
		// The Qzone image key takes a list of strings, so the single image link goes in an
		// ArrayList.
		params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_IMAGE_URL, imgUrls);
		activity.tencent.shareToQzone(activity, params, new QqShareUiListener(activity));
	}
}
