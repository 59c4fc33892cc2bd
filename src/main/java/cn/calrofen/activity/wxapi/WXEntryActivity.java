/*
 * Sends web pages to WeChat, receives WeChat's callbacks, and reports a successful share to the
 * server as a task. ShareDialog calls the static shareWebpage, which builds a webpage message with
 * a thumbnail and hands it to the given API. onCreate and onNewIntent register the WeChat API and
 * pass the launching intent to handleIntent, which calls back onReq or onResp. onResp shows the
 * result, reads the stored share type to choose which task request to send, then finishes. The
 * activity also wires two views to the QQ and QQ Zone click listeners and forwards activity
 * results to the QQ client.
 */
package cn.calrofen.activity.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.net.util.TaskRequest;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler,
		OnResultListener {

	/**
	 * The field is static and replaced on every onCreate and onNewIntent, so the last registration
	 * is the one all callers see.
	 */
	public static IWXAPI api;
	Tencent tencent;

	public static void shareWebpage(boolean shareToTimeline,
			String shareBaseUrl, IWXAPI api, String shareTitle,
			String shareSummary, int drawableId, Context context, String picPath) {
		boolean isInstall = false;
		// The share starts only when WeChat is installed and its API is supported. Otherwise a
		// toast is the only effect.
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			isInstall = true;
		}
		if (!isInstall) {
			Toast.makeText(context, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
		}
		if (isInstall) {

			if (api != null) {
				Logger.log("test", "title--summary-->" + shareTitle + "--->"
						+ shareSummary + "--->" + shareBaseUrl);
			}
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareBaseUrl;
			Log.d("webpageUrl", webpage.webpageUrl);
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareTitle;
			msg.description = shareSummary;
			Bitmap thumb = null;
			// The thumbnail comes from the local file for picPath, then from drawableId when it is
			// non-zero, then from the app icon. Only the picPath branch scales to 150 by 150; the
			// resource branches set the image as decoded.
			if (picPath != null) {
				// A missing or undecodable file falls back to the drawable, or the app icon, as below.
				// The full bitmap is recycled once the 150 by 150 copy exists.
				Bitmap bmp = BitmapFactory.decodeFile(ApkFileUtil.getLocalPath(picPath));
				if (bmp == null) {
					bmp = BitmapFactory.decodeResource(context.getResources(),
							drawableId != 0 ? drawableId : R.drawable.icon);
				}
				thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				msg.setThumbImage(thumb);

				Logger.log("test", "picPath not null--bitmap-->" + picPath);

			} else {
				if (drawableId != 0) {
					thumb = BitmapFactory.decodeResource(
							context.getResources(), drawableId);
					msg.setThumbImage(thumb);
				} else {
					thumb = BitmapFactory.decodeResource(
							context.getResources(), R.drawable.icon);
					msg.setThumbImage(thumb);
				}

			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// A millisecond timestamp gives each request a distinct transaction label: "webpage"
			// followed by the current time.
			req.transaction = "webpage"
					+ System.currentTimeMillis();
			req.message = msg;
			if (shareToTimeline) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}

			api.sendReq(req);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (tencent != null) {
			Log.d("test", "onActivityResult!!!!!!!!");
			// Forwarding lets the QQ client deliver results of shares started from this activity
			// to their listener.
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		// handleIntent dispatches a WeChat request or response carried by the launching intent to
		// onReq or onResp on this object.
		api.handleIntent(this.getIntent(), this);
		findViewById(R.id.q).setOnClickListener(new QqShareClickListener(WXEntryActivity.this));

		findViewById(R.id.ql).setOnClickListener(new QzoneShareClickListener(this));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Toast.makeText(getBaseContext(), "onNewIntent", Toast.LENGTH_SHORT)
				.show();
		// setIntent keeps getIntent in step with the newest launch before the API handles it
		// again.
		setIntent(intent);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		// Requests coming from WeChat are only logged.
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:// 3
			Log.d("test", "onReq------>1");
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:// 4
			Log.d("test", "onReq------>2");
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// ERR_OK = 0 分享成功
		// ERR_USER_CANCEL = -2 用户取消 用户点击取消后返回
		// ERR_AUTH_DENIED = -4 用户拒绝授权 用户拒绝授权后返回

		String msg = "分享未知错误";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			msg = "分享成功";

			// The share type saved in preferences under shareTypeKey picks the follow-up request.
			// The default 1, and any unlisted value, sends nothing.
			int type = PrefUtil.getInt(getBaseContext(), AppSettings.shareTypeKey,
					1);
			switch (type) {
			case 29901:
				String shareTaskId = PrefUtil.getString(getBaseContext(),
						AppSettings.wxTaskIdKey, "");
				// Only this type uses JsonShareCallback, which updates the scores and toasts the
				// server message.
				TaskRequest.requestTask(WXEntryActivity.this, shareTaskId,
						new JsonShareCallback(WXEntryActivity.this));
				break;
			case 29902:
				String freeUseTaskId = PrefUtil.getString(getBaseContext(),
						AppSettings.freeUseIdKey, "");
				// The remaining types call requestTaskWithParams with a per-type first argument
				// from "0" to "4", the task id saved under that type's key, and "4". They report
				// to this activity's empty onResult, except the last, which passes no listener.
				TaskRequest.requestTaskWithParams(WXEntryActivity.this, "0",
						freeUseTaskId, "4", WXEntryActivity.this);
				break;
			case 29903:
				String lifeTaskId = PrefUtil.getString(getBaseContext(),
						AppSettings.lifeIdKey, "");
				TaskRequest.requestTaskWithParams(WXEntryActivity.this, "1",
						lifeTaskId, "4", WXEntryActivity.this);
				break;
			case 29904:
				String couponTaskId = PrefUtil.getString(getBaseContext(),
						AppSettings.couponIdKey, "");
				TaskRequest.requestTaskWithParams(WXEntryActivity.this, "2",
						couponTaskId, "4", WXEntryActivity.this);
				break;
			case 29905:
				String shakeTaskId = PrefUtil.getString(getBaseContext(),
						AppSettings.shakeIdKey, "");
				TaskRequest.requestTaskWithParams(WXEntryActivity.this, "4",
						shakeTaskId, "4", WXEntryActivity.this);
				break;
			case 29906:
				String withdrawTaskId = PrefUtil.getString(
						WXEntryActivity.this,
						AppSettings.withdrawIdKey,
						"");
				TaskRequest.requestTaskWithParams(WXEntryActivity.this, "3",
						withdrawTaskId, "4", null);
				break;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			msg = "分享已取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			msg = "分享被拒";
			break;
		}
		// Any other error code keeps the unknown-error text. The activity finishes after every
		// response, so it stays open only long enough to relay WeChat's result.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public final void onResult(String result) {

	}
}
