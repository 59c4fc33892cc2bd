/*
 * Lets the user convert account balance into Alipay cash or phone credit, depending on the "type"
 * extra ("zfb" or "call") read in onCreate. onCreate binds the views, fills in a type-specific
 * title, hint and per-tier counts from the application's PersonalInfo, attaches listener objects
 * to the six tier layouts and the submit button, and preselects the 20 tier. selectAmount is where
 * amount is set for each tier (tier yuan times 100) and where the tier highlight and bonus hint
 * are redrawn. submitExchange uses amount, type, account and balance to validate input and start
 * an ExchangeTask. loadAccountInfo refreshes the balance state and runs from onResume and from the
 * onDone callback.
 */
package cn.calrofen.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import java.text.DecimalFormat;

/**
 * Screen for one exchange type; as an OnDoneListener it gets a completion callback through onDone
 * that re-reads the account data.
 */
public class ExchangeActivityChild extends BaseActivity implements OnDoneListener  {

	private TextView amountText;			//兑换金额显示
	private TextView balanceText;			//当前资产
	
	private TextView titleText;
	private TextView giveHintText;
	private TextView exchangeMessageText;
	/**
	 * Tier captions; selectAmount paints the chosen one #FF4E4E and the rest translucent black.
	 */
	private TextView label10, label20, label30, label50, label100, label500;
	/**
	 * Per-tier counts of completed withdrawals; onCreate fills them from the Ali or Bill getters
	 * that match type.
	 */
	private TextView record10Text,record20Text,record30Text,record50Text,record100Text,record500Text;
	/**
	 * Bonus captions exist only for tiers 20 and up, so choosing 10 leaves every one of them grey.
	 */
	private TextView song20Label, song30Label, song50Label, song100Label, song500Label;
	EditText accountInput;            //账号输入框
	
	/**
	 * Clickable tier cards; the selected one gets the duihuanqianxuanzhong background and the
	 * others get qiandishu.
	 */
	private RelativeLayout layout10, layout20, layout30, layout50, layout100, layout500;
	
	private Button submitButton;
	
	
	private ImageView logoImage;
	private AnimationDrawable logoAnimation;
	
	/// 个人信息
	private PersonalInfo personalInfo;
	ZqdrApplication application;
	
	/// 兑换参数
	float amountValue;			///存放选择兑换的金额 如果是10块，那么这个值就是1000
	String type="";                //兑换类型 zfb 或 call
	/**
	 * Held in the same units as balance, which is tier yuan times 100, so 2000 is the 20 tier;
	 * selectAmount overwrites it on each valid tier.
	 */
	int amount=2000;				//兑换金额 默认是 2000
	String account="";				/// 兑换账号

	/**
	 * Parsed from PersonalInfo.getTotalScore() and compared directly against amount in
	 * submitExchange.
	 */
	float balance;
	/**
	 * Two-decimal form of balance, for example 12.5 becomes "12.50".
	 */
	String formattedBalance;
	
	/**
	 * Re-reads PersonalInfo from the application instead of reusing the cached field, so values
	 * changed elsewhere show up here.
	 */
	private void loadAccountInfo() {
		application = (ZqdrApplication) getApplication();
		this.personalInfo = application.getPersonalInfo();
		
		/// 显示 账户总资产
		balanceText.setText("账户总资产:" + personalInfo.getTotalScore());
		
		// A total score that is not numeric makes parseFloat throw NumberFormatException and
		// aborts the refresh.
		balance = Float.parseFloat(personalInfo.getTotalScore());
		DecimalFormat df = new DecimalFormat("#0.00");
		formattedBalance = df.format(balance);
		
		// Appending "" makes a null message show as the text "null" rather than failing in
		// setText.
		exchangeMessageText.setText( personalInfo.getExchangeMessage() + "");
	}

	/// 校验输入的账号和余额，通过后提交兑换
	void submitExchange() {
		// An empty or null account only produces a type-specific toast; when type is neither
		// "call" nor "zfb", nothing happens at all.
		if (account != null && !account.equals("")) {
			if (type.equals("call")) {
				// A phone number must be exactly 11 characters; only the length is checked, not
				// whether they are digits.
				if (account.length() == 11) {
					// Parsing amount's string form gives the same value as amount, so required is
					// 2000 for the 20 tier.
					float required = Float.parseFloat(amount + "");
					// For example, a balance of 1500 with the 20 tier (2000) fails this test and
					// shows the insufficient-balance toast.
					if (balance >= required) {
						// Code "0" marks phone credit; the task gets amount in balance units and
						// amount / 100 in yuan, so "2000" and "20" for the 20 tier.
						new ExchangeTask(this, "0", amount + "", (amount / 100) + "", account,
								new WaitDialog(this, null)).execute();
					} else {
						ToastUtils.showToast(this, "余额不足，快去赚钱吧");
					}
				} else {
					ToastUtils.showToast(this, "请输入正确的手机号！");
				}
			} else if (type.equals("zfb")) {
				float required = amount;
				// 支付宝账号可以是11位手机号或邮箱
				if (account.length() != 11) {
					// An account whose length is not 11 is accepted only if it contains "@",
					// treated as an e-mail login.
					if (account.contains("@")) {
						if (balance >= required) {
							// Code "1" marks Alipay; the arguments are otherwise the same as in
							// the phone-credit call.
							new ExchangeTask(this, "1", amount + "", (amount / 100) + "", account,
									new WaitDialog(this, null)).execute();
						} else {
							ToastUtils.showToast(this, "余额不足，快去赚钱吧");
						}
					} else {
						ToastUtils.showToast(this, "请输入正确的支付宝号！");
					}
				} else if (balance >= required) {
					new ExchangeTask(this, "1", amount + "", (amount / 100) + "", account,
							new WaitDialog(this, null)).execute();
				} else {
					ToastUtils.showToast(this, "余额不足，快去赚钱吧");
				}
			}
		} else if (type.equals("call")) {
			ToastUtils.showToast(this, "请输入正确的手机号");
		} else if (type.equals("zfb")) {
			ToastUtils.showToast(this, "支付宝账号是手机号或邮箱账号");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent extra and PersonalInfo are read before setContentView because the view setup
		// below depends on both.
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		application = (ZqdrApplication) getApplication();
		personalInfo = application.getPersonalInfo();
		
		/// 接收参数
		type = getIntent().getStringExtra("type");
		
		// Comes after requestWindowFeature, which Android requires to be called before any content
		// is added.
		setContentView(R.layout.activity_exchange_child);
		
		// 兑换提示信息
		exchangeMessageText =(TextView) findViewById(R.id.exchange_golight);
		// PersonalInfo is read directly here; onResume runs after onCreate and fills this text
		// again through loadAccountInfo.
		exchangeMessageText.setText( personalInfo.getExchangeMessage() + "");
		this.logoImage = (ImageView)this.findViewById(R.id.main_say_logo); 
		// The layout must give main_say_logo an AnimationDrawable background, otherwise this cast
		// throws ClassCastException.
		this.logoAnimation = (AnimationDrawable) logoImage.getBackground();
		this.logoAnimation.start();
		
		// 当前资产
		balanceText =(TextView) findViewById(R.id.activity_dh_main_danqianzichan);
		// This label is replaced by the one loadAccountInfo writes, because onResume always
		// follows onCreate.
		balanceText.setText("账户总资产： " + personalInfo.getTotalScore());
		
		balance = Float.parseFloat(personalInfo.getTotalScore());
		DecimalFormat df = new DecimalFormat("#0.00");
		formattedBalance = df.format(balance);
		
		// 金额显示
		amountText =(TextView) findViewById(R.id.activity_dh_main_duihuanmoney);
		accountInput =(EditText)findViewById(R.id.et_duihuan);	
		titleText =(TextView) findViewById(R.id.tv_duihuan_title);
		
		// 常量标签显示
		label10 =(TextView) findViewById(R.id.activity_dh_main_text_10);
		label20 =(TextView) findViewById(R.id.activity_dh_main_text_20);
		label30 =(TextView) findViewById(R.id.activity_dh_main_text_30);
		label50 =(TextView) findViewById(R.id.activity_dh_main_text_50);
		label100 =(TextView) findViewById(R.id.activity_dh_main_text_100);
		label500 =(TextView) findViewById(R.id.activity_dh_main_text_500);
		
		song20Label = (TextView) findViewById(R.id.activity_song20);
		song30Label = (TextView) findViewById(R.id.activity_song30);
		song50Label = (TextView) findViewById(R.id.activity_song50);
		song100Label = (TextView) findViewById(R.id.activity_song100);
		song500Label = (TextView) findViewById(R.id.activity_song500);
		
		//动态数值显示
		record10Text =(TextView) findViewById(R.id.tv_dec_10);
		record20Text =(TextView) findViewById(R.id.tv_dec_20);
		record30Text =(TextView) findViewById(R.id.tv_dec_30);
		record50Text =(TextView) findViewById(R.id.tv_dec_50);
		record100Text =(TextView) findViewById(R.id.tv_dec_100);
		record500Text =(TextView) findViewById(R.id.tv_dec_500);
		// Any other type value leaves the title, hint and counts as the layout defines them.
		if(type.equals("zfb"))
		{
			titleText.setText("提现到支付宝");
			accountInput.setHint("请输入支付宝账号");
			record10Text.setText(personalInfo.getAliEx10() + "人已提现到账");
			record20Text.setText(personalInfo.getAliEx20() + "人已提现到账");
			record30Text.setText(personalInfo.getAliEx30() + "人已提现到账");
			record50Text.setText(personalInfo.getAliEx50() + "人已提现到账");
			record100Text.setText(personalInfo.getAliEx100() + "人已提现到账");
			record500Text.setText(personalInfo.getAliEx500() + "人已提现到账");
		}
		else if(type.equals("call"))
		{
			titleText.setText("提现为手机话费");
			accountInput.setHint("请输入手机号码");
			record10Text.setText(personalInfo.getBillEx10() + "人已提现到账");
			record20Text.setText(personalInfo.getBillEx20() + "人已提现到账");
			record30Text.setText(personalInfo.getBillEx30() + "人已提现到账");
			record50Text.setText(personalInfo.getBillEx50() + "人已提现到账");
			record100Text.setText(personalInfo.getBillEx100() + "人已提现到账");
			record500Text.setText(personalInfo.getBillEx500() + "人已提现到账");
		}
		
		
		//兑换提示
		giveHintText =(TextView) findViewById(R.id.tv_give_dec);
		
		// 兑换档位按钮
		layout10 = (RelativeLayout) findViewById(R.id.activity_dh_main_10);
		layout20 = (RelativeLayout) findViewById(R.id.activity_dh_main_20);
		layout30 = (RelativeLayout) findViewById(R.id.activity_dh_main_30);
		layout50 = (RelativeLayout) findViewById(R.id.activity_dh_main_50);
		layout100 = (RelativeLayout) findViewById(R.id.activity_dh_main_100);
		layout500 = (RelativeLayout) findViewById(R.id.activity_dh_main_500);

		// All six cards share one listener object, created when the field below is initialized
		// during construction, so it is already non-null here.
		layout10.setOnClickListener(amountClickListener);
		layout20.setOnClickListener(amountClickListener);
		layout30.setOnClickListener(amountClickListener);
		layout50.setOnClickListener(amountClickListener);
		layout100.setOnClickListener(amountClickListener);
		layout500.setOnClickListener(amountClickListener);

		
		/// 兑换按钮
		submitButton = (Button) findViewById(R.id.activity_dh_main_btn);
		// Starts out as the default 2000; selectAmount(20) below sets the same values again and
		// repaints the tiers.
		amountValue = amount;
		// Receives the activity itself, which gives the listener access to the current state and
		// methods.
		submitButton.setOnClickListener(new ExchangeConfirmListener(this));
		
		
		//默认选择20块钱的兑换档
		selectAmount(20);
	}

	@Override
	protected void onResume() {
		// Balance and message are refreshed each time the screen comes back to the foreground.
		super.onResume();
		/// 显示 账户总资产
		loadAccountInfo();
	}
	/**
	 * Instance initializers run before onCreate, so passing this here hands over an activity whose
	 * views are not bound yet.
	 */
	private View.OnClickListener amountClickListener = new ExchangeAmountListener(
			this);

	/**
	 * Takes a tier in yuan (10, 20, 30, 50, 100 or 500), sets amount to yuan times 100, and
	 * repaints every tier so that only one looks selected.
	 */
	public final void selectAmount(int yuan) {
		switch (yuan) {
		case 10:
			this.amount = 1000;
			this.amountValue = this.amount;

			layout10.setBackgroundResource(R.drawable.duihuanqianxuanzhong);
			layout20.setBackgroundResource(R.drawable.qiandishu);
			layout30.setBackgroundResource(R.drawable.qiandishu);
			layout50.setBackgroundResource(R.drawable.qiandishu);
			layout100.setBackgroundResource(R.drawable.qiandishu);
			layout500.setBackgroundResource(R.drawable.qiandishu);

			amountText.setText(this.amount + "");
			label10.setTextColor(Color.parseColor("#FF4E4E"));
			label20.setTextColor(Color.parseColor("#99000000"));
			label30.setTextColor(Color.parseColor("#99000000"));
			label50.setTextColor(Color.parseColor("#99000000"));
			label100.setTextColor(Color.parseColor("#99000000"));
			label500.setTextColor(Color.parseColor("#99000000"));
			
			///换算提示
			song20Label.setTextColor(Color.parseColor("#99000000"));
			song30Label.setTextColor(Color.parseColor("#99000000"));
			song50Label.setTextColor(Color.parseColor("#99000000"));
			song100Label.setTextColor(Color.parseColor("#99000000"));
			song500Label.setTextColor(Color.parseColor("#99000000"));
			
			///兑换记录提示
			record10Text.setTextColor(Color.parseColor("#FF4E4E"));
			record20Text.setTextColor(Color.parseColor("#99000000"));
			record30Text.setTextColor(Color.parseColor("#99000000"));
			record50Text.setTextColor(Color.parseColor("#99000000"));
			record100Text.setTextColor(Color.parseColor("#99000000"));
			record500Text.setTextColor(Color.parseColor("#99000000"));
			
			// The 10 tier has no bonus, so the hint is cleared instead of keeping the previous
			// tier's text.
			giveHintText.setText("");
			break;
		case 20:
			this.amount = 2000;
			this.amountValue = this.amount;

			layout10.setBackgroundResource(R.drawable.qiandishu);
			layout20.setBackgroundResource(R.drawable.duihuanqianxuanzhong);
			layout30.setBackgroundResource(R.drawable.qiandishu);
			layout50.setBackgroundResource(R.drawable.qiandishu);
			layout100.setBackgroundResource(R.drawable.qiandishu);
			layout500.setBackgroundResource(R.drawable.qiandishu);

			amountText.setText(this.amount + "");
			label10.setTextColor(Color.parseColor("#99000000"));
			label20.setTextColor(Color.parseColor("#FF4E4E"));
			label30.setTextColor(Color.parseColor("#99000000"));
			label50.setTextColor(Color.parseColor("#99000000"));
			label100.setTextColor(Color.parseColor("#99000000"));
			label500.setTextColor(Color.parseColor("#99000000"));
			///换算提示
			song20Label.setTextColor(Color.parseColor("#FF4E4E"));
			song30Label.setTextColor(Color.parseColor("#99000000"));
			song50Label.setTextColor(Color.parseColor("#99000000"));
			song100Label.setTextColor(Color.parseColor("#99000000"));
			song500Label.setTextColor(Color.parseColor("#99000000"));
			
			///兑换记录提示
			record10Text.setTextColor(Color.parseColor("#99000000"));
			record20Text.setTextColor(Color.parseColor("#FF4E4E"));
			record30Text.setTextColor(Color.parseColor("#99000000"));
			record50Text.setTextColor(Color.parseColor("#99000000"));
			record100Text.setTextColor(Color.parseColor("#99000000"));
			record500Text.setTextColor(Color.parseColor("#99000000"));
			
			// The bonus is shown in both units at the same times-100 rate: 2 yuan equals 200.
			giveHintText.setText("送2元=200"+AppSettings.currencyName);
			break;
		case 30:
			this.amount = 3000;
			this.amountValue = this.amount;

			layout10.setBackgroundResource(R.drawable.qiandishu);
			layout20.setBackgroundResource(R.drawable.qiandishu);
			layout30.setBackgroundResource(R.drawable.duihuanqianxuanzhong);
			layout50.setBackgroundResource(R.drawable.qiandishu);
			layout100.setBackgroundResource(R.drawable.qiandishu);
			layout500.setBackgroundResource(R.drawable.qiandishu);

			amountText.setText(this.amount + "");
			label10.setTextColor(Color.parseColor("#99000000"));
			label20.setTextColor(Color.parseColor("#99000000"));
			label30.setTextColor(Color.parseColor("#FF4E4E"));
			label50.setTextColor(Color.parseColor("#99000000"));
			label100.setTextColor(Color.parseColor("#99000000"));
			label500.setTextColor(Color.parseColor("#99000000"));
			
			///换算提示
			song20Label.setTextColor(Color.parseColor("#99000000"));
			song30Label.setTextColor(Color.parseColor("#FF4E4E"));
			song50Label.setTextColor(Color.parseColor("#99000000"));
			song100Label.setTextColor(Color.parseColor("#99000000"));
			song500Label.setTextColor(Color.parseColor("#99000000"));
			
			///兑换记录提示
			record10Text.setTextColor(Color.parseColor("#99000000"));
			record20Text.setTextColor(Color.parseColor("#99000000"));
			record30Text.setTextColor(Color.parseColor("#FF4E4E"));
			record50Text.setTextColor(Color.parseColor("#99000000"));
			record100Text.setTextColor(Color.parseColor("#99000000"));
			record500Text.setTextColor(Color.parseColor("#99000000"));

			// 3.6 yuan times 100 gives 360.
			giveHintText.setText("送3.6元=360"+AppSettings.currencyName);
			break;
		
		case 50:
			this.amount = 5000;
			this.amountValue = amount;

			layout10.setBackgroundResource(R.drawable.qiandishu);
			layout20.setBackgroundResource(R.drawable.qiandishu);
			layout30.setBackgroundResource(R.drawable.qiandishu);
			layout50.setBackgroundResource(R.drawable.duihuanqianxuanzhong);
			layout100.setBackgroundResource(R.drawable.qiandishu);
			layout500.setBackgroundResource(R.drawable.qiandishu);

			amountText.setText(this.amount + "");
			label10.setTextColor(Color.parseColor("#99000000"));
			label20.setTextColor(Color.parseColor("#99000000"));
			label30.setTextColor(Color.parseColor("#99000000"));
			label50.setTextColor(Color.parseColor("#FF4E4E"));
			label100.setTextColor(Color.parseColor("#99000000"));
			label500.setTextColor(Color.parseColor("#99000000"));
			
			///换算提示
			song20Label.setTextColor(Color.parseColor("#99000000"));
			song30Label.setTextColor(Color.parseColor("#99000000"));
			song50Label.setTextColor(Color.parseColor("#FF4E4E"));
			song100Label.setTextColor(Color.parseColor("#99000000"));
			song500Label.setTextColor(Color.parseColor("#99000000"));
			
			///兑换记录提示
			record10Text.setTextColor(Color.parseColor("#99000000"));
			record20Text.setTextColor(Color.parseColor("#99000000"));
			record30Text.setTextColor(Color.parseColor("#99000000"));
			record50Text.setTextColor(Color.parseColor("#FF4E4E"));
			record100Text.setTextColor(Color.parseColor("#99000000"));
			record500Text.setTextColor(Color.parseColor("#99000000"));

			// 6.5 yuan times 100 gives 650.
			giveHintText.setText("送6.5元=650"+AppSettings.currencyName);
			break;
		case 100:
			this.amount=10000;
			this.amountValue = amount;

			layout10.setBackgroundResource(R.drawable.qiandishu);
			layout20.setBackgroundResource(R.drawable.qiandishu);
			layout30.setBackgroundResource(R.drawable.qiandishu);
			layout50.setBackgroundResource(R.drawable.qiandishu);
			layout100.setBackgroundResource(R.drawable.duihuanqianxuanzhong);
			layout500.setBackgroundResource(R.drawable.qiandishu);

			amountText.setText(this.amount +"");
			label10.setTextColor(Color.parseColor("#99000000"));
			label20.setTextColor(Color.parseColor("#99000000"));
			label30.setTextColor(Color.parseColor("#99000000"));
			label50.setTextColor(Color.parseColor("#99000000"));
			label100.setTextColor(Color.parseColor("#FF4E4E"));
			label500.setTextColor(Color.parseColor("#99000000"));

			///换算提示
			song20Label.setTextColor(Color.parseColor("#99000000"));
			song30Label.setTextColor(Color.parseColor("#99000000"));
			song50Label.setTextColor(Color.parseColor("#99000000"));
			song100Label.setTextColor(Color.parseColor("#FF4E4E"));
			song500Label.setTextColor(Color.parseColor("#99000000"));
		
			
			///兑换记录提示
			record10Text.setTextColor(Color.parseColor("#99000000"));
			record20Text.setTextColor(Color.parseColor("#99000000"));
			record30Text.setTextColor(Color.parseColor("#99000000"));
			record50Text.setTextColor(Color.parseColor("#99000000"));
			record100Text.setTextColor(Color.parseColor("#FF4E4E"));
			record500Text.setTextColor(Color.parseColor("#99000000"));
			
			// 13 yuan times 100 gives 1300.
			giveHintText.setText("送13元=1300"+AppSettings.currencyName);
			break;

			
		case 500:
			this.amount=50000;
			this.amountValue = amount;

			layout10.setBackgroundResource(R.drawable.qiandishu);
			layout20.setBackgroundResource(R.drawable.qiandishu);
			layout30.setBackgroundResource(R.drawable.qiandishu);
			layout50.setBackgroundResource(R.drawable.qiandishu);
			layout100.setBackgroundResource(R.drawable.qiandishu);
			layout500.setBackgroundResource(R.drawable.duihuanqianxuanzhong);

			amountText.setText(this.amount +"");
			label10.setTextColor(Color.parseColor("#99000000"));
			label20.setTextColor(Color.parseColor("#99000000"));
			label30.setTextColor(Color.parseColor("#99000000"));
			label50.setTextColor(Color.parseColor("#99000000"));
			label100.setTextColor(Color.parseColor("#99000000"));
			label500.setTextColor(Color.parseColor("#FF4E4E"));
			
			///换算提示
			song20Label.setTextColor(Color.parseColor("#99000000"));
			song30Label.setTextColor(Color.parseColor("#99000000"));
			song50Label.setTextColor(Color.parseColor("#99000000"));
			song100Label.setTextColor(Color.parseColor("#99000000"));
			song500Label.setTextColor(Color.parseColor("#FF4E4E"));
			///兑换记录提示
			record10Text.setTextColor(Color.parseColor("#99000000"));
			record20Text.setTextColor(Color.parseColor("#99000000"));
			record30Text.setTextColor(Color.parseColor("#99000000"));
			record50Text.setTextColor(Color.parseColor("#99000000"));
			record100Text.setTextColor(Color.parseColor("#99000000"));
			record500Text.setTextColor(Color.parseColor("#FF4E4E"));
			
			
			// 65 yuan times 100 gives 6500.
			giveHintText.setText("送65元=6500"+AppSettings.currencyName);
			break;
		// Any other tier leaves the previous selection and amount unchanged.
		default:
			break;
		}
	}

	/**
	 * Completion callback from OnDoneListener; it re-reads the account so the balance and message
	 * on screen match the application's PersonalInfo.
	 */
	@Override
	public final void onDone() {
		/// 显示 账户总资产
		loadAccountInfo();
	}


}
