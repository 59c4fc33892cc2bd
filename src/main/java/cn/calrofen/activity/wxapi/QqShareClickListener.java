/*
 * When its view is clicked, starts a QQ share with a fixed sample title, summary, target link,
 * image and app name. It uses the activity's QQ client and reports through a new
 * QqShareUiListener. WXEntryActivity attaches it to its q view after creating the client in
 * onCreate.
 */
package cn.calrofen.activity.wxapi;

import android.os.Bundle;
import android.view.View;

import com.tencent.connect.share.QQShare;

final class QqShareClickListener implements View.OnClickListener {
	final WXEntryActivity activity;
	QqShareClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	@Override
	public  final void onClick(View view) {
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "要分享的标题");
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "要分享的摘要");
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.baidu.com/");
		final String imgUrl = "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif";
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,imgUrl );
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "测试应用222222");
		activity.tencent.shareToQQ(activity, params,new QqShareUiListener(activity));
	}
}
