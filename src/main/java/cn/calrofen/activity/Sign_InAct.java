/*
 * A daily sign-in screen that shows the bonus and cumulative income from the application's
 * UserBean. It sizes a banner to half the screen height and sets the sign button from the user's
 * isCheckToday string. Clicks go to SignInClickListener, which receives this activity. signIn
 * sends the check-in request and hands a wait dialog to both the response and error listeners.
 * refreshBonus reads the UserBean from the application again, so calling it later updates both
 * labels from current data.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public class Sign_InAct extends BaseActivity {

	ZqdrApplication app;

	UserBean user;
	RequestQueue requestQueue;

	Button signButton;
	TextView incomeText, bonusText;

	private int screenWidth;
	private int screenHeight;
	private ImageView banner;

	/**
	 * Takes user from app on every call, so app must be assigned first; onCreate does that before
	 * calling it.
	 */
	final void refreshBonus() {
		user = app.getUserBean();
		bonusText.setText(user.getCheckBonus());
		incomeText.setText(user.getCheckIncome());
	}

	// 发送签到请求
	static void signIn(Sign_InAct act) {
		// Static and given the activity, it uses act's requestQueue, which onCreate sets. When
		// offline it only shows a toast and opens no dialog.
		if (DeviceInfo.isNetworkAvailable(act)) {
			WaitDialog waitDialog = new WaitDialog(act, "正在签到中...");
			waitDialog.show();
			UserBean user = ((ZqdrApplication) act.getApplication()).getUserBean();
			String url = UrlUtil2.buildUrl("http://server.example/",
					"/android/zqdr/userCheckin.do?imei=" + user.getImei() + "&u=" + user.getUuid());
			Log.d("URL", url);
			StringRequest request = new StringRequest(Method.GET, url,
					new SignInResponseListener(act, waitDialog), new SignInErrorListener(act, waitDialog));
			// Caching is off, so every check-in reaches the server.
			request.setShouldCache(false);
			act.requestQueue.add(request);
		} else {
			ToastUtils.showToast(act, "请检查网络情况");
		}
	}

	protected void onCreate(Bundle savedInstanceState) {

		// Only width and height are kept from the metrics, to size the banner.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);

		app = (ZqdrApplication) this.getApplicationContext();
		requestQueue = app.getRequestQueue(this);

		bonusText = (TextView) findViewById(R.id.tv_signin_meiri);
		incomeText = (TextView) findViewById(R.id.tv_signin_leiji);

		banner = (ImageView) findViewById(R.id.activity_sign_banner);
		banner.setImageResource(R.drawable.qiandaozhu);
		// Full screen width and half its height; for example, a 1080x1920 display gives a 1080x960
		// banner.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight / 2);
		banner.setLayoutParams(params);

		app = (ZqdrApplication) this.getApplication();
		refreshBonus();

		signButton = (Button) findViewById(R.id.bt_sign);
		// The flag is compared as a string. If it equals "true", the button is enabled with one
		// label. Any other value disables it and changes its background, padding and label. A null
		// flag would throw here.
		String today = user.getIsCheckToday();
		if (today.equals("true")) {
			signButton.setEnabled(true);
			signButton.setText("今日签到");
		} else {
			signButton.setEnabled(false);
			signButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bukelingqu));
			// setPadding takes raw pixels, so this padding does not scale with screen density.
			signButton.setPadding(70, 10, 70, 10);
			signButton.setText("今日已签到");
		}

		signButton.setOnClickListener(new SignInClickListener(this));

	}
}
