/*
 * Shows the current user's invite code and share link, both taken from the application's UserBean,
 * and lets the user copy the code or share the link. onCreate creates the Tencent instance, sizes
 * the banner and routes all three buttons to onClick. Each ShareDialog is given this activity as
 * its IUiListener, so share outcomes return as the toasts in onComplete, onError and onCancel.
 * onActivityResult hands every activity result to the Tencent instance.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.ResourceUtils;
import cn.calrofen.activity.widget.ShareDialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * @ClassName: GeneralizeAct.java
 * @Description: 推广赚币页面
 */
public class GeneralizeAct extends BaseActivity implements OnClickListener, IUiListener
{
	private LinearLayout bannerLayout;
	private TextView inviteCodeView;
	private TextView inviteUrlView;
	private Button copyButton;
	private Button shareUrlButton;
	private Button shareFriendButton;
	Tencent tencent;
	private String shareUrl;
	String shareTitle;
	String shareText;

	private int screenWidth;
	private int screenHeight;
	/**
	 * The density is truncated to an int, so 2.75 is stored as 2.
	 */
	private int density;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Without a Tencent instance the result is dropped, and only a toast and a log line report
		// it.
		if (tencent != null)
		{
			tencent.onActivityResult(requestCode, resultCode, data);
		} else
		{
			Toast.makeText(this, "mTencent is null", Toast.LENGTH_SHORT).show();
			Logger.log("test", "mTencent is null!!");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		shareTitle = "发现一个好玩的软件，大家一起来玩吧！";
		shareText = ResourceUtils.getString(getBaseContext(), R.string.tuiguang_summary);

		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		density = (int) dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		setContentView(R.layout.activity_generalize);

		bannerLayout = (LinearLayout) findViewById(R.id.iv_generalize_banner);
		inviteCodeView = (TextView) findViewById(R.id.tv_generalize_invitecode);
		inviteUrlView = (TextView) findViewById(R.id.tv_generalize_inviteurl);
		copyButton = (Button) findViewById(R.id.bt_generalize_copy);
		shareUrlButton = (Button) findViewById(R.id.bt_generalize_shareurl);
		shareFriendButton = (Button) findViewById(R.id.bt_generalize_sharefriend);

		copyButton.setOnClickListener(this);
		shareUrlButton.setOnClickListener(this);
		shareFriendButton.setOnClickListener(this);

		// The application must already hold a UserBean; its uuid becomes the invite code and its
		// share link is used both for display and for sharing.
		UserBean userBean = ((ZqdrApplication) getApplication()).getUserBean();
		inviteCodeView.setText(userBean.getUuid());
		inviteUrlView.setText(userBean.getShareLink());

		// The banner spans the full width and 2/9 of the height with integer division, e.g. a
		// 1920-px-tall screen gives 3840 / 9 = 426 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenHeight * 2 / 9);
		bannerLayout.setLayoutParams(lp);
		
		shareUrl = userBean.getShareLink();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.bt_generalize_copy: // 复制
		{
			// Copies the text currently displayed, which is the uuid set in onCreate.
			AppSettings.copyToClipboard(this, inviteCodeView.getText().toString());
			break;
		}
		case R.id.bt_generalize_shareurl: // 邀请
		{

			// Both share buttons build the same dialog with identical arguments: the link, title
			// and summary prepared in onCreate, plus the app icon.
			ShareDialog dialog = new ShareDialog(this, screenWidth, screenHeight, shareUrl, shareTitle, shareText, this, R.drawable.icon, null, null);
			dialog.show();
			break;
		}
		case R.id.bt_generalize_sharefriend:
		{
			ShareDialog dialog = new ShareDialog(this, screenWidth, screenHeight, shareUrl, shareTitle, shareText, this, R.drawable.icon, null, null);
			dialog.show();
			break;
		}
		}
	}

	@Override
	public void onCancel()
	{
		Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Object response)
	{
		Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
		// The response is logged through toString, so this assumes the SDK passes a non-null
		// object.
		Logger.log("test", "qq JSONObject---->" + response.toString());
	}

	@Override
	public void onError(UiError e)
	{
		Toast.makeText(this, "qq share error!!", Toast.LENGTH_LONG).show();
		Logger.log("test", "qq error---->" + e.toString());
	}

}
