/*
 * Shows the user's personal page and its menu. onCreate starts a GET for the personal center with
 * the user's identifiers and shows a wait dialog that the response listeners close. On success,
 * the response listener stores the parsed PersonalInfo in the application and calls refreshInfo.
 * onResume also calls refreshInfo, which fills the phone, invite code, coupon and total score
 * views from whatever the application holds, and onClick starts the screen for the tapped row.
 */
package cn.calrofen.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.Bind_on_AccountAct;
import cn.calrofen.activity.MyAccountAct;
import cn.calrofen.activity.MyCouponAct;
import cn.calrofen.activity.MyGeneralizeAct;
import cn.calrofen.activity.NormalProblemAct;
import cn.calrofen.activity.R;
import cn.calrofen.activity.SettingAct;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.withdraw_depositAct;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * 我的页面.
 *
 */
public final class MyselfFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private LinearLayout withdrawLayout;  // 提现布局
    private LinearLayout problemLayout;	  // 常见问题布局
    private LinearLayout settingLayout;	  // 设置布局
    private LinearLayout generalizeLayout;  // 我的推广布局
    private  LinearLayout accountLayout;    // 我的账户布局
    private LinearLayout bindAccountLayout;  // 绑定账号布局
    private LinearLayout couponLayout;       // 我的优惠券

    private TextView phoneText;   // 手机号码显示文本框
    private TextView inviteCodeText;  //邀请码显示文本框
    private TextView couponText;  //代金券显示文本框
    private TextView inviteIncomeText;  //邀请收入显示文本框
    private TextView totalScoreText;  //总金额显示文本框
    
    /**
     * Null until refreshInfo or the response listener sets it.
     */
    PersonalInfo personalInfo;
    
	/**
	 * Set in onCreate, onCreateView and refreshInfo; the response listener reads it to store the
	 * fetched info globally.
	 */
	ZqdrApplication app;//全局application

    public MyselfFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_myself, null);
        app = (ZqdrApplication) getActivity().getApplication();
    
        withdrawLayout = (LinearLayout) rootView.findViewById(R.id.ll_myself_withdraw_deposit);
        problemLayout = (LinearLayout) rootView.findViewById(R.id.ll_myself_normalproblem);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.ll_myself_setting);
        generalizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_myself_mygeneralize);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.ll_myself_myaccount);
        couponLayout  = (LinearLayout) rootView.findViewById(R.id.ll_myself_mycoupon);
        bindAccountLayout = (LinearLayout) rootView.findViewById(R.id.ll_myself_Bind_on_Account);
        
      //设置布局的监听事件
        generalizeLayout.setOnClickListener(this);                          
        problemLayout.setOnClickListener(this);	
        settingLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        bindAccountLayout.setOnClickListener(this);
        
        // refreshInfo writes phoneText, inviteCodeText, couponText and totalScoreText; onResume
        // follows onCreateView in the fragment lifecycle, so these views are found before it runs.
        phoneText = (TextView) rootView.findViewById(R.id.tv_my_phonenum);
        inviteCodeText = (TextView) rootView.findViewById(R.id.tv_my_invitecode);
        couponText = (TextView) rootView.findViewById(R.id.tv_my_coupon);
        inviteIncomeText = (TextView) rootView.findViewById(R.id.tv_my_invateIncome);
        totalScoreText = (TextView) rootView.findViewById(R.id.tv_my_totalScore);

        return rootView;
    }

	@Override
	/**
	 * 刷新信息
	 */
	public void onResume() {
		super.onResume();
		// Redraws from the application's cached info each time the page returns to the foreground,
		// without sending a new request.
		refreshInfo();
	}
	
	/**
	 * Package-visible so PersonalInfoResponseListener can call it after storing fresh data.
	 */
	void refreshInfo() {
		//1、获取到全局变量
		app = (ZqdrApplication) getActivity().getApplication();
		//2、获取到个人信息，
		if (app.getPersonalInfo() != null) {
			// Without cached info nothing changes, so the views keep their layout text until a
			// request succeeds.
			personalInfo = app.getPersonalInfo();
			//开始显示,如果电话号码为空就显示未绑定手机号,否则显示电话号码
			if (personalInfo.getPhoneNo() != null && !"".equals(personalInfo.getPhoneNo())) {
				// A null or empty phone number counts as unbound; a bound phone disables the bind
				// row and an unbound one re-enables it, so the row follows each refresh.
				phoneText.setText(personalInfo.getPhoneNo());				
				//是否电话号码绑定
				bindAccountLayout.setEnabled(false);
				bindAccountLayout.setClickable(false);
			}else{
				phoneText.setText("未绑定手机号");
				bindAccountLayout.setEnabled(true);
				bindAccountLayout.setClickable(true);
			}
			inviteCodeText.setText("邀请码:"+personalInfo.getInviteNum());
			couponText.setText(personalInfo.getCouponNum()+"张");
			// The score is suffixed with the app-wide currency name from AppSettings.
			totalScoreText.setText(personalInfo.getTotalScore()+AppSettings.currencyName);
			
		}
	}
	
	 @Override
    public void onCreate(Bundle savedInstanceState) {
    	// onCreate only starts the request; filling the views is left to refreshInfo.
    	super.onCreate(savedInstanceState);
    	//获取全局变量
		app = (ZqdrApplication) getActivity().getApplication();
		//创建页面时，开始网络请求显示个人信息
		Activity currentActivity = getActivity();
		WaitDialog loadingDialog;
		loadingDialog = new WaitDialog(currentActivity, null);
		loadingDialog.show();
		
		//获取个人信息
		UserBean userBean = ((ZqdrApplication) currentActivity.getApplication())
				.getUserBean();
		
		String baseUrl = "http://www.appserver.example/";
		String urlpath = "/android/zqdr/personalCenter.do?imei=" + userBean.getImei()
				+ "&u=" + userBean.getUuid();

		String url = UrlUtil2.buildUrl(baseUrl, urlpath);
		// The request goes on the application's shared queue with caching off, so each new
		// fragment instance fetches fresh data.
		RequestQueue queue = app.getRequestQueue(currentActivity);
		Logger.log("URl", url);
		StringRequest stringRq = new StringRequest(Request.Method.GET, url,
				new PersonalInfoResponseListener(this, currentActivity, loadingDialog),
				new PersonalInfoErrorListener(this, loadingDialog));
    	stringRq.setShouldCache(false);
		queue.add(stringRq);
	}
		

	@Override
    public void onClick(View view) {
        // All seven rows register this fragment as their click handler, so the view id picks the
        // screen; ids without a case do nothing.
        switch (view.getId()) {

            //提现布局部分
           case R.id.ll_myself_withdraw_deposit:
                Intent withdrawIntent  = new Intent(getActivity(), withdraw_depositAct.class);
                startActivity(withdrawIntent);
                break;
            //绑定账户布局
           case R.id.ll_myself_Bind_on_Account:
               Intent bindIntent = new Intent(getActivity(), Bind_on_AccountAct.class);
               startActivity(bindIntent);
               break;
           //我的代金券
           case R.id.ll_myself_mycoupon:
           	   Intent couponIntent = new Intent(getActivity(), MyCouponAct.class);
           	   startActivity(couponIntent);
           	   break;
           //我的账号
           case R.id.ll_myself_myaccount:
        	   Intent accountIntent = new Intent(getActivity(), MyAccountAct.class);
        	   // The account screen gets personalInfo as it stood at click time, which is null
        	   // before the first refresh or successful reply.
        	   accountIntent.putExtra("personalinfo", personalInfo);
               startActivity(accountIntent);
               break;
           //我的推广
           case R.id.ll_myself_mygeneralize:
               Intent generalizeIntent = new Intent(getActivity(), MyGeneralizeAct.class);
               startActivity(generalizeIntent);
               break;
          //常见问题布局
           case R.id.ll_myself_normalproblem:
                Intent problemIntent = new Intent(getActivity(), NormalProblemAct.class);
                startActivity(problemIntent);
                break;
           //设置布局
           case R.id.ll_myself_setting:
                Intent settingIntent = new Intent(getActivity(), SettingAct.class);
                startActivity(settingIntent);
                break;
        }
    }
}
