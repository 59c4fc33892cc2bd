/*
 * Shows the user's invite income and offers two actions, opening the invite detail list or a share
 * dialog. onCreate reads the personal info and user bean from the application object, fills the
 * income label, stores the share link, share texts and screen size, and creates the Tencent
 * client. onClick later passes those stored values to ShareDialog, so it depends on onCreate
 * having run. The activity implements IUiListener with empty callbacks.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.ResourceUtils;
import cn.calrofen.activity.widget.ShareDialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class MyGeneralizeAct extends BaseActivity implements View.OnClickListener,
		IUiListener {

	private LinearLayout detailLayout;
	private Button shareButton;

	private ZqdrApplication app;

	TextView inviteIncomeView;

	private String shareLink;

	private int screenWidth;
	private int screenHeight;
	String shareText;
	String shareSummary;

	/**
	 * Handles clicks from the detail row and the share button, both registered in onCreate; any
	 * other id falls through the switch and is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_mygeneralize_go_detail:
			startActivity(new Intent(this, MyGeneralizeDetailAct.class));
			break;
		case R.id.bt_mygeneralize_go_share:
      // The dialog is built from fields filled in onCreate: screenWidth, screenHeight, shareLink,
      // shareText and shareSummary.
      new ShareDialog(this, screenWidth, screenHeight, shareLink, shareText, shareSummary,
          this, R.drawable.icon, null, null).show();
			
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygeneralize);

		app = (ZqdrApplication) this.getApplication();

		// info is read once; the income label is not refreshed here if the application's data
		// changes while this screen is open.
		PersonalInfo info = app.getPersonalInfo();

		detailLayout = (LinearLayout) findViewById(R.id.bt_mygeneralize_go_detail);
		shareButton = (Button) findViewById(R.id.bt_mygeneralize_go_share);
		detailLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		inviteIncomeView = (TextView) findViewById(R.id.tv_mygenerail_inviteincome);
		inviteIncomeView.setText(info.getInvateIncome());
		shareLink = app.getUserBean().getShareLink();
		shareText = "发现一个好玩的软件，大家一起来玩吧！";
		shareSummary = ResourceUtils.getString(getBaseContext(), R.string.tuiguang_summary);
		
		// Pixel size of the current display, stored only so the share dialog can be sized from it.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// 腾讯，初始化
		tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",
				getApplicationContext());

	}

	Tencent tencent;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes every activity result on to the Tencent client so it can complete a flow it
		// started; when the client is null the result is only logged.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		} else
			Logger.log("test", "mTencent is null!!");
	}

	/**
	 * The three IUiListener callbacks are empty, so success, failure and cancel of a share are not
	 * acted on in this class.
	 */
	public void onError(UiError e) {
	}

	public void onComplete(Object response) {
	}

	public void onCancel() {
	}

}
