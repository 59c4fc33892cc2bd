/*
 * A shake, reported by ShakeDetector through ShakeSensorListener, or a tap on goShake plays an
 * animation, a vibration and a sound, then asks the server for a joke and sends the ids already
 * seen. canShake lets only one round run at a time. This file sets it back to true only on the
 * offline path. shakeInfo, resultLoaded and animationEnded are package-private state for the
 * listeners, the handler and ShakeResetRunnable. The detector listens only between onResume and
 * onPause.
 */
package cn.calrofen.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.ShakeInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.device.ShakeDetector;
import cn.calrofen.device.SoundPlayer;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public class ShakeActivity extends BaseActivity implements View.OnClickListener {

	private ImageView textImage, phoneImage;

	private AnimationDrawable textAnimation;
	AnimationDrawable phoneAnimation;

	private RequestQueue requestQueue;

	boolean canShake = true;

	ShakeInfo shakeInfo;
	boolean resultLoaded = false;
	boolean animationEnded = false;

	ShakeDetector shakeDetector;
	Vibrator vibrator;
	SoundPlayer soundPlayer;

	Handler handler = new ShakeHandler(this);

	final void requestShake() {
		// ShakeDetailAct appends each shown id plus a comma to this value, so it looks like
		// "12,34,"; it is empty on first use.
		String seenIds = PrefUtil.getString(this, AppSettings.jokeIdsKey, "");
		UserBean user = ((ZqdrApplication) getApplication()).getUserBean();
		String baseUrl = "http://server.example/";
		// Values are concatenated as they are; for example, ids "12,34," ends the query with
		// "&ids=12,34,".
		String tailUrl = "/android/zqdr/shakeAShake.do?imei=" + user.getImei() + "&u=" + user.getUuid() + "&ids=" + seenIds;
		String url = UrlUtil2.buildUrl(baseUrl, tailUrl);
		// When offline, no request is sent and canShake is reset at once so the user can shake
		// again.
		if (DeviceInfo.isNetworkAvailable(this)) {
			Logger.log("URl", url);
			StringRequest request = new StringRequest(Method.GET, url, new ShakeResponseListener(this), new ShakeErrorListener(this));
			request.setShouldCache(false);
			requestQueue.add(request);
		} else {
			ToastUtils.showToast(this, "请检查网络");
			canShake = true;
		}

	}

	public void goShake(View view) {
		// Clearing the gate first means any further shake is ignored until something sets canShake
		// back to true.
		if (canShake) {
			canShake = false;
			// 播放序帧
			phoneAnimation.start();
			// 震动
			vibrator.vibrate(500);
			// 播放语音
			soundPlayer.play(1);
			// 停止序帧动画
			handler.postDelayed(new ShakeResetRunnable(this), 1500);
			requestShake();
		}

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);

		textImage = ((ImageView) this.findViewById(R.id.iv_text_shake));
		phoneImage = ((ImageView) this.findViewById(R.id.iv_phoneshake));
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		textAnimation = (AnimationDrawable) textImage.getDrawable();
		textAnimation.start();
		phoneAnimation = (AnimationDrawable) phoneImage.getDrawable();


		soundPlayer = new SoundPlayer();
		// Sound id 1 is the shake clip and id 2 is the result clip; goShake plays id 1.
		soundPlayer.init(getBaseContext());
		soundPlayer.load(1, R.raw.shake);
		soundPlayer.load(2, R.raw.result);
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setListener(new ShakeSensorListener(this));

		requestQueue = ((ZqdrApplication) this.getApplicationContext()).getRequestQueue(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shakeDetector.unregister();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistered on pause and registered again in onResume, so sensor events are only read
		// while the screen is in front.
		shakeDetector.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		shakeDetector.register();
	}

}
