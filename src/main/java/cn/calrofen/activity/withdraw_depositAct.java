package cn.calrofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;

import java.text.DecimalFormat;

/**
 * 立即提现界面-选择提现渠道
 */
public class withdraw_depositAct extends BaseActivity implements View.OnClickListener {

	private LinearLayout phoneLayout;
	private LinearLayout zfbLayout;
	private TextView decText;

	@Override
	public void onClick(View v) {
		// 判断点击行为
		switch (v.getId()) {
		// The type extra tells ExchangeActivityChild which channel was picked: "zfb" here, "call"
		// for the phone branch.
		case R.id.ll_withdarw_deposit_zfb: // 支付宝
			Intent zfbIntent = new Intent(this, ExchangeActivityChild.class);
			zfbIntent.putExtra("type", "zfb");
			startActivity(zfbIntent);
			break;
		case R.id.ll_withdarw_deposit_phone: // 手机话费
			Intent phoneIntent = new Intent(this,
					ExchangeActivityChild.class);
			phoneIntent.putExtra("type", "call");
			startActivity(phoneIntent);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_deposit);
		ZqdrApplication application = (ZqdrApplication) getApplication();
		PersonalInfo personalInfo = application
				.getPersonalInfo();
		DecimalFormat format = new DecimalFormat("#.##");
		// aliCount is a double, so aliCount / totalCount divides in floating point; with two
		// ints, 30 / 100 would give 0.
		double aliCount = personalInfo.getAliExT();
		int totalCount = personalInfo.getAliExT()
				+ personalInfo.getBillExT();
		// Percentage of the first count in the total. For example, 30 of 30 + 70 gives 30.0, shown
		// as "30", and 1 of 3 gives 33.333..., shown as "33.33"; with no withdrawals it is 0.
		double aliPercent = totalCount == 0 ? 0 : aliCount / totalCount * 100;

		decText = (TextView) findViewById(R.id.tv_withdraw_deposit_dec);
		decText.setText(format.format(aliPercent) + "%人的选择  ");

		phoneLayout = (LinearLayout) findViewById(R.id.ll_withdarw_deposit_phone);
		zfbLayout = (LinearLayout) findViewById(R.id.ll_withdarw_deposit_zfb);

		zfbLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}
}
