/*
 * Shows a centred dialog with a four-cell grid of share targets and a cancel button, and sends the
 * page given to the constructor to whichever target is tapped. The constructor stores the share
 * content, registers the WeChat API, creates the QQ client and checks once whether QQ is
 * installed. onCreate builds the views and sizes the window from the passed width and height. Grid
 * positions 0 to 3 follow ShareGridAdapter's order: QQ, QQ Zone, WeChat chat and WeChat timeline.
 * Each tap on a target closes the dialog, whether or not the share could start.
 */
package cn.calrofen.activity.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.wxapi.WXEntryActivity;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareDialog extends AlertDialog implements 
								View.OnClickListener,AdapterView.OnItemClickListener{

	GridView gridView;
	ShareGridAdapter adapter;
	Button shareCancer;
	Context context;
	
	int width;
	int height;
	IUiListener qqShareListener;
	String shareUrl;
	String shareTitle;
	String shareSummary;
	int drawableId;
	String shareImageUrl;
	
	Tencent mTencent;
	IWXAPI api;
	
	String picPath;
	ZqdrApplication application;
	boolean isInstallQQ;
	
	public ShareDialog(Context context,int width,int height, 
			String shareUrl,String shareTitle,String shareSummary, 
			 IUiListener qqShareListener,int drawableId,String shareImageUrl,
			 String picPath) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.shareUrl = shareUrl;
		this.qqShareListener = qqShareListener;
		this.shareTitle = shareTitle;
		this.shareSummary = shareSummary;
		this.drawableId = drawableId;
		this.shareImageUrl = shareImageUrl;
		this.picPath = picPath;
		
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",context);
		
		// The result is cached here, so installing QQ while the dialog exists does not change what
		// the grid taps do.
		isInstallQQ = isApkInstalled(getContext());
	}
	/**
	 * Asks the package manager for the QQ package. The lookup throws NameNotFoundException when
	 * the package is absent, which becomes false.
	 */
	public static final boolean isApkInstalled(android.content.Context context){
	    try{
	        PackageManager pm = context.getPackageManager();
	        pm.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
	        return true;
	    }catch(PackageManager.NameNotFoundException e){
	        return false;
	    }
	}
	@Override
	public void onClick(View sender) {
		switch (sender.getId()) {
		case R.id.share_cancer:
			this.dismiss();
			break;
			
		default:
			break;
		}
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(context);
		View  view = inflater.inflate(R.layout.sharedialog, null);
		gridView = (GridView) view.findViewById(R.id.share_grid);
		gridView.setOnItemClickListener(this);
		shareCancer = (Button) view.findViewById(R.id.share_cancer);
		shareCancer.setOnClickListener(this);
		
		adapter = new ShareGridAdapter(context);
		gridView.setAdapter(adapter);
		setContentView(view);
		
		WindowManager.LayoutParams wLayoutParams = this.getWindow().getAttributes();
		wLayoutParams.gravity = Gravity.CENTER;
		// The dialog takes 70% of the given width and 47% of the given height, so 1080 by 1920
		// gives 756 by 902 pixels.
		wLayoutParams.width = (int) (0.7*width);
		wLayoutParams.height = (int) (0.47*height);
		this.getWindow().setAttributes(wLayoutParams);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle params = null;
		ArrayList<String> imageUrls = null;
		switch (position) {
		case 0:
			
			// QQ share sends a title, summary, link and one image URL. Without an image URL, a
			// fixed logo address is stored into the field, so later shares from this dialog reuse
			// it.
			if (isInstallQQ) {
				 params = new Bundle();
					params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
					params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
					params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareSummary);
					params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
					if (shareImageUrl!=null) {
						params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImageUrl);
					}else {
						shareImageUrl = "http://www.app-host.example/upload/img/logo.png";
						params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,shareImageUrl );
					}
					params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "222222");
					// The context is cast to Activity, so the dialog has to be created with an
					// Activity context.
					mTencent.shareToQQ((Activity) context, params,qqShareListener);
			}else {
				Toast.makeText(context, "未安装QQ", Toast.LENGTH_SHORT).show();
			}
			
			dismiss();
			break;
		case 1:
			// QQ Zone share sends the image as a one-element list under the QQ Zone image key,
			// with the same fallback logo as position 0.
			if (isInstallQQ) {
				 params = new Bundle();
					params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
					params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
					params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareSummary);
					params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
					 imageUrls = new ArrayList<String>();
				if (shareImageUrl!=null) {
					imageUrls.add(shareImageUrl);
					 params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_IMAGE_URL,imageUrls); 
				}else {
					 shareImageUrl = "http://www.app-host.example/upload/img/logo.png";

					imageUrls.add(shareImageUrl);
					 params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_IMAGE_URL,imageUrls);
				}
					mTencent.shareToQzone((Activity)context, params, qqShareListener);
			}else {
				Toast.makeText(context, "未安装QQ", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;
		case 2:
			// The two WeChat positions differ only in the timeline flag: false sends to a chat,
			// true (position 3) to the timeline. The thumbnail comes from picPath or drawableId.
			WXEntryActivity.shareWebpage(false, shareUrl, api,shareTitle , shareSummary, drawableId , context,picPath);
			dismiss();
			break;
		case 3:
			WXEntryActivity.shareWebpage(true, shareUrl, api,shareTitle , shareSummary, drawableId , context,picPath);
			dismiss();
			break;
		default:
			break;
		}
	}

}
