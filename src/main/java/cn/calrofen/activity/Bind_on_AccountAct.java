/*
 * Binds a phone number to the current user in two steps, each a Volley GET request. The code
 * button checks the number and asks the server to send a verification code for the user's device
 * and uuid. It then locks the number field and starts a countdown by posting message 1 to
 * BindTimerHandler after one second. The confirm button checks the entered code and sends it with
 * the same number and the fixed messageId. Results are handled by the listener classes given to
 * each request.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public class Bind_on_AccountAct extends BaseActivity implements View.OnClickListener{
    EditText phoneInput;
    EditText codeInput;
    Button codeButton;
    Button okButton;
    ZqdrApplication app;
    private RequestQueue requestQueue;//请求队列
    Handler handler;
	/**
	 * Value shown on the code button as soon as a code is requested, before the first timer
	 * message arrives.
	 */
	int countdown = 120;
    private String pendingToken = "";
	private String pendingCode = "";
    /**
     * Sent unchanged as the messageId parameter of every bind request.
     */
    String messageId="10002";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_on_account);
		app=(ZqdrApplication) getApplicationContext();
		requestQueue=app.getRequestQueue(this);
		phoneInput=(EditText) findViewById(R.id.et_bindonAccount_phonenum);
		codeInput=(EditText) findViewById(R.id.et_bindonAccount_checkcode);
		codeButton=(Button) findViewById(R.id.bt_bind_onAccount_checkcode);
		codeButton.setOnClickListener(this);
		okButton=(Button) findViewById(R.id.bt_bind_onAccount_ok);
		okButton.setOnClickListener(this);
		// The length filters cap input at 11 digits for the number and 6 for the code, so the
		// length checks in onClick amount to exact-length checks.
		phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});  
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});  
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		handler=new BindTimerHandler(this,getMainLooper());
	}
	@Override
	public void onClick(View v) {
		String url = null;
		switch (v.getId()) {
		case R.id.bt_bind_onAccount_checkcode:
			// Accepts only a full 11-digit number beginning with 1; a shorter number, or one
			// starting with any other digit, shows a toast and sends nothing.
			if (phoneInput.getText().toString().equals("") || phoneInput.getText().toString()==null || phoneInput.getText().toString().length()<11 || !phoneInput.getText().toString().startsWith("1")) {
				ToastUtils.showToast(this, "请输入正确手机号");
				break;
			}
			String cellphone = phoneInput.getText().toString();
			UserBean user = ((ZqdrApplication) getApplication()).getUserBean();
			// Only the imei part goes through buildUrl; the uuid and phone parameters are appended
			// to its result.
			url = UrlUtil2.buildUrl("https://www.appserver.example/","/android/zqdr/sendBindPhoneNoYzm.do?imei="
					+ DeviceInfo.getDeviceIdentifier(this))
					+ "&u=" + user.getUuid()
					+ "&phoneNo=" + cellphone;
			WaitDialog codeDialog = new WaitDialog(this,null);
			if(DeviceInfo.isNetworkAvailable(this)){
				Logger.log("URl",url);
				StringRequest request = new StringRequest(Method.GET, url, new BindCodeResponseListener(this,codeDialog),
						new BindCodeErrorListener(this));
				request.setShouldCache(false);
				requestQueue.add(request);
			}else {
				ToastUtils.showToast(this, "请检查网络");
				break;
			}
			// 发送后禁用按钮并开始倒计时
			codeButton.setEnabled(false);
			phoneInput.setEnabled(false);
			codeButton.setFocusable(false);
			codeButton.setText(countdown + "秒后再次获取");
			// Delivers what=1 to BindTimerHandler one second later, on the main looper given to it
			// in onCreate; the button and number field stay disabled at this point.
			handler.sendEmptyMessageDelayed(1, 1000);
			break;

		case R.id.bt_bind_onAccount_ok:
			if (codeInput.getText().toString().equals("") || codeInput.getText().toString()==null || codeInput.getText().toString().length()<6) {
				ToastUtils.showToast(this, "请输入6位正确验证码哦");
				break;
			}
			String bindPhone = phoneInput.getText().toString();
			String checkcode=codeInput.getText().toString();
			UserBean bindUser = ((ZqdrApplication) getApplication()).getUserBean();
			String bindUrl = UrlUtil2.buildUrl("https://www.appserver.example/", "/android/zqdr/yzmBindingPhoneNo.do?imei="
					+ DeviceInfo.getDeviceIdentifier(this) + "&u=" + bindUser.getUuid()+"&phoneNo="+bindPhone+"&yzm="+checkcode+"&messageId="+messageId);
			WaitDialog bindDialog = new WaitDialog(this,null);
			if(DeviceInfo.isNetworkAvailable(this)){	
				Logger.log("URl",bindUrl);
				StringRequest bindRequest = new StringRequest(Method.GET, bindUrl, new BindResponseListener(this,bindDialog),
						new BindErrorListener(this));
				bindRequest.setShouldCache(false);
				requestQueue.add(bindRequest);
			}else {
				ToastUtils.showToast(this, "请检查网络");
			}
			break;
		}
	}

}
