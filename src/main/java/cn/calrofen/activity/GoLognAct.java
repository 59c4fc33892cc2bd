/*
 * Logs a user in with a phone number and a six-digit SMS code, or sends them to registration. The
 * code button checks the number, calls sendLoginYzm.do through the shared Volley queue, then locks
 * the inputs and starts a countdown through CountdownHandler. The login button checks the code and
 * passes the yzmLogin.do URL to LoginRequest, and the register link calls MakeMoneyRequester.
 * onCreate must run first, because it creates requestQueue and timerHandler and limits both fields
 * to digits.
 */
package cn.calrofen.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.LoginRequest;
import cn.calrofen.net.util.MakeMoneyRequester;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public class GoLognAct extends BaseActivity implements OnClickListener
{
	private Button loginButton;
	private TextView registerView;

	EditText phoneEdit;
	Button checkCodeButton;
	private EditText checkCodeEdit;

	private RequestQueue requestQueue;

	/**
	 * Bound to the main looper in onCreate; after a code request its first message, with what set
	 * to 1, is posted one second later.
	 */
	Handler timerHandler;
	/**
	 * 120 seconds; this value is the first label written onto the code button after a request.
	 */
	int countdown = 60 * 2;

	private String phoneText = "";
	private String codeText = "";
	/**
	 * messageId and userId go into the login URL unchanged; userId stays empty unless another
	 * class sets it.
	 */
	String messageId = "10002";
	String userId = "";

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.bt_lunbo_logn: // 登陆
		{
			// The length filter caps the field at 6, so rejecting anything shorter means only
			// exactly six characters get through: "12345" is refused and "123456" passes.
			if ((checkCodeEdit.getText().toString().equals("") || checkCodeEdit.getText().toString() == null||checkCodeEdit.getText().toString().length()<6))
			{
				ToastUtils.showToast(GoLognAct.this, "请输入6位正确验证码哦");
				return;
			}
			WaitDialog dialog = new WaitDialog(GoLognAct.this, null);
			dialog.show();
			
			String phoneNo = phoneEdit.getText().toString();
			String yzm = checkCodeEdit.getText().toString();
			UserBean userBean = ((ZqdrApplication) getApplication()).getUserBean();
			// The phone number, device identifier and code are joined into the query as typed.
			String url = UrlUtil2.buildUrl("https://www.calrofen.cn/", "/android/zqdr/yzmLogin.do?phoneNo=" + phoneNo + "&imei=" + DeviceInfo.getDeviceIdentifier(this) + "&yzm=" + yzm + "&userId=" + userId + "&messageId=" + messageId);
			// This method never closes the dialog itself; LoginRequest receives it.
			LoginRequest.requestUrl(url, this, dialog);

			break;
		}
		case R.id.bt_lunbo_register: // 免费注册
		{
			WaitDialog dialog = new WaitDialog(this, null);
			dialog.show();
			MakeMoneyRequester.requestMakeMoneyCenter(this, dialog);
			break;
		}
		case R.id.bt_lunbo_checkcode: // 获取验证码
		{
			// With the field capped at 11, this accepts exactly 11 characters beginning with "1";
			// a shorter entry, or one starting with any other digit, gets the wrong-number toast.
			if (!(phoneEdit.getText().toString().equals("")) && phoneEdit.getText().toString() != null&& phoneEdit.getText().toString().length()>=11&&phoneEdit.getText().toString().startsWith("1") )
			{
				String phoneNo = phoneEdit.getText().toString();
				// 发送验证码
				String url = null;
				UserBean userBean = ((ZqdrApplication) getApplicationContext()).getUserBean();
				url = UrlUtil2.buildUrl("https://www.calrofen.cn/", "/android/zqdr/sendLoginYzm.do?phoneNo=" + phoneNo + "&imei=" + DeviceInfo.getDeviceIdentifier(this) + "&channelId=" + userBean.getChannel_id() + "&m=" +

				userBean.getM() + "&localtion=" + userBean.getLocation() + "&d=" + userBean.getD() + "&ol=" + userBean.getOl());

				// This dialog is not shown here; only LoginResponseListener receives it.
				WaitDialog dialog = new WaitDialog(GoLognAct.this, null);
				boolean isNetAvailable = DeviceInfo.isNetworkAvailable(GoLognAct.this);
				if (isNetAvailable)
				{
					Logger.log("URl", url);
					StringRequest requester = new StringRequest(Request.Method.GET, url, new LoginResponseListener(GoLognAct.this, dialog), new LoginErrorListener(GoLognAct.this));
					requester.setShouldCache(false);
					requestQueue.add(requester);
				} else
				{
					ToastUtils.showToast(this, "请检查网络");
					// Without a network the fields stay enabled and no countdown starts.
					break;
				}

				// The number field and the code button stay locked while the countdown messages
				// run through timerHandler.
				phoneEdit.setEnabled(false);
				checkCodeButton.setEnabled(false);
				checkCodeButton.setFocusable(false);
				checkCodeButton.setText(countdown + "秒后再次获取");
				timerHandler.sendEmptyMessageDelayed(1, 1000);

			} else
			{
				ToastUtils.showToast(GoLognAct.this, "请输入正确手机号");
			}
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gologn);
		requestQueue = ((ZqdrApplication) getApplicationContext()).getRequestQueue(this);

		loginButton = (Button) findViewById(R.id.bt_lunbo_logn);
		loginButton.setOnClickListener(this);

		registerView = (TextView) findViewById(R.id.bt_lunbo_register);
		registerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registerView.getPaint().setAntiAlias(true);
		registerView.setOnClickListener(this);
		
		checkCodeButton = (Button) findViewById(R.id.bt_lunbo_checkcode);
		checkCodeButton.setOnClickListener(this);
		
		
		
		
		phoneEdit = (EditText) findViewById(R.id.et_goLogn_phonenum);
		
		checkCodeEdit = (EditText) findViewById(R.id.et_goLogn_checkcode);
		
		phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11)});
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		checkCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
		checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		
		// Passing this activity lets CountdownHandler update the countdown field and the locked
		// views on the main thread.
		timerHandler = new CountdownHandler(this, getMainLooper());
	}

}
