/*
 * Account summary screen with links to the account detail, exchange detail and withdraw screens.
 * onCreate binds the views and click targets. onResume reloads PersonalInfo from the application
 * on every resume, so figures changed elsewhere show on return, and formats the scores with
 * thousands separators.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;

public class MyAccountAct extends BaseActivity implements View.OnClickListener {

	private LinearLayout accountDetailLayout;
	private LinearLayout duiHuanLayout;
	private Button withdrawButton;

	private TextView totalText;
	private TextView todayMoneyText;
	private TextView availableText;
	private TextView exchangeTimesText;

	private PersonalInfo personalInfo;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_myacount_detail:
			startActivity(new Intent(this,MyAccountDetail.class));
			break;
		case R.id.ll_duihuanmingxi:
			startActivity(new Intent(this,DuiHuanDetail.class));
			break;
		case R.id.bt_myaccount_withdraw_deposit:
			startActivity(new Intent(this,withdraw_depositAct.class));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		accountDetailLayout = (LinearLayout) findViewById(R.id.ll_myacount_detail);
		accountDetailLayout.setOnClickListener(this);

		duiHuanLayout = (LinearLayout) findViewById(R.id.ll_duihuanmingxi);
		duiHuanLayout.setOnClickListener(this);

		withdrawButton = (Button) findViewById(R.id.bt_myaccount_withdraw_deposit);
		withdrawButton.setOnClickListener(this);

		todayMoneyText = (TextView) findViewById(R.id.tv_myaccount_todaymoney);

		totalText = (TextView) findViewById(R.id.tv_account_total);
		availableText = (TextView) findViewById(R.id.tv_account_ketixian);
		exchangeTimesText = (TextView) findViewById(R.id.tv_account_tixianjibi);
		// setFlags replaces all paint flags with the underline flag, which drops antialiasing, so
		// the next line turns it back on.
		exchangeTimesText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		exchangeTimesText.getPaint().setAntiAlias(true);

	}

	@Override
	protected void onResume() {
		super.onResume();

		ZqdrApplication application = (ZqdrApplication) getApplication();
		personalInfo = application.getPersonalInfo();

		String todayMoneyStr = personalInfo.getTodayScore();
		// The regex inserts a comma at each spot that follows a digit and is followed by a
		// multiple of three digits up to the end. Example: "1234567" gets commas after the 1 and
		// the 4, giving "1,234,567"; "123" has no such spot and stays unchanged.
		String todayMoneyFormatStr = todayMoneyStr.replaceAll("(?<=\\d)(?=(?:\\d{3})+$)",
				",");
		todayMoneyText.setText(todayMoneyFormatStr);

		String totalFormatStr = personalInfo.getTotalScore().replaceAll(
				"(?<=\\d)(?=(?:\\d{3})+$)", ",");

		totalText.setText(totalFormatStr);
		// The available amount shows the same formatted total as the total field.
		availableText.setText(totalFormatStr);
		exchangeTimesText.setText(personalInfo.getExchangeTimes() + "笔");
	}

}
