/*
 * Lets a newly created user enter an optional numeric invite code and sends it to the server.
 * onCreate builds the views, loads the current user from ZqdrApplication and greets them by uuid.
 * onClick on the OK button checks the input, shows a WaitDialog and queues a Volley GET request.
 * InviteResponseListener and InviteErrorListener handle the reply, read this dialog's context
 * field and close the WaitDialog. The context must be an Activity whose application is
 * ZqdrApplication.
 */
package cn.calrofen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.UrlUtil2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public final class InviteCodeDialog extends Dialog implements
		android.view.View.OnClickListener {
 	Context context;
	private EditText inviteCodeInput;
	private Button okButton;
	private TextView welcomeText;
	private UserBean user;
	/**
	 * Static, so every instance shares it, and each submission reassigns it from the application.
	 */
	private static RequestQueue requestQueue;
	private String inviteType = "";
	private String inviteCode = "";

	public InviteCodeDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);

	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_newperson_ok: {
			WaitDialog waitDialog;
			// An empty box is not rejected; it is sent as type "0" with an empty code.
			if (this.inviteCodeInput.getText().toString().equals("")|| this.inviteCodeInput.getText().toString() == null) 
			{this.inviteType = "0";
			this.inviteCode = "";
			} else 
			{
 			// The input filter allows at most 8 digits, so the parsed value is at most 99,999,999
 			// and fits in an int.
 			Integer enteredCode = Integer.valueOf(Integer.parseInt(this.inviteCodeInput.getText().toString()));
			Integer uuid = Integer.valueOf(Integer.parseInt(this.user.getUuid()));
			// A code is accepted only if it is a smaller number than the user's own uuid. With
			// uuid 1000, an entry of 500 is sent as type "1". An entry of 1000 or 1200 shows an
			// error toast and sends nothing.
			if (enteredCode.intValue() >= uuid.intValue()) 
			{
				ToastUtils.showToast(this.context, "邀请码不正确");
				return ;
			}
			this.inviteType = "1";
			this.inviteCode = this.inviteCodeInput.getText().toString();
			}
			ZqdrApplication zqdrApplication = (ZqdrApplication)this.context.getApplicationContext();
			requestQueue=zqdrApplication.getRequestQueue(this.context);
			waitDialog = new WaitDialog(this.context, null);
			waitDialog.show();
			Activity activity =(Activity) this.context;
			String inviteType = this.inviteType;
			String inviteCode =this.inviteCode;
			ZqdrApplication application = (ZqdrApplication)activity.getApplication();
			UserBean user = application.getUserBean();
			// The query carries the device IMEI, the user's uuid, the invite type and the code,
			// which is empty when the type is "0".
			String url="/android/zqdr/bindInviteNum.do?imei="+user.getImei()+"&u="+user.getUuid()+"&type="+inviteType+"&inviteNum="+inviteCode;
			String requestUrl = UrlUtil2.buildUrl("https://www.api-server.example/",url);
			Log.d("URL", requestUrl);
			// Without a network connection, no request is queued: the wait dialog is closed at
			// once and a toast asks the user to check the network.
			if(DeviceInfo.isNetworkAvailable(context))
			{
				// Caching is off so each submission reaches the server instead of
				// reusing an earlier reply.
				StringRequest request = new StringRequest(Request.Method.GET, requestUrl, new InviteResponseListener(this,zqdrApplication,waitDialog), 
 				new InviteErrorListener(this, waitDialog));
				request.setShouldCache(false);
				requestQueue.add(request);
			}else{
				waitDialog.cancel();
				ToastUtils.showToast(this.context, "请检查网络");
			}
 			break;
		}
		}
	}

	/**
	 * 回调方法
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_newperson);
		this.inviteCodeInput = ((EditText) findViewById(R.id.et_newperson_invitecode));
		// 邀请码最多8位数字
		this.inviteCodeInput
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		// A numeric keyboard is offered.
		this.inviteCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.okButton = ((Button) findViewById(R.id.bt_newperson_ok));
		this.okButton.setOnClickListener(this);
		this.welcomeText = ((TextView) findViewById(R.id.tv_new_welcom));
		this.user = ((ZqdrApplication) this.context.getApplicationContext())
				.getUserBean();
		this.welcomeText.setText("恭喜！达人账号" + this.user.getUuid() + "创建成功，");
	}

}
