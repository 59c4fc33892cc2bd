/*
 * A settings screen with rows that open the notification, help and advice screens, an update
 * check, a notification switch and the app version label. The switch is stored as an int under
 * AppSettings.informSwitchKey in the preferences file named by AppSettings.loginDataKey. 1 means
 * on, 0 means off, and a missing value counts as on. onCreate loads the checkbox from preferences,
 * and onClick writes it back on each click.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;

public class SettingAct extends BaseActivity implements View.OnClickListener {

	private RelativeLayout settingLayout, notificationLayout, helpLayout,
			updateLayout,adviceLayout;
	private CheckBox informCheckBox;
	private SharedPreferences preferences;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_more_notification:
			startActivity(new Intent(this, InformAct.class));
			break;
		case R.id.rl_more_help:
			startActivity(new Intent(this, AppHelpAct.class));
			break;
		case R.id.rl_more_advice:
			startActivity(new Intent(this, AdviceAct.class));
			break;
		case R.id.rl_more_update:
			// Each tap runs a new UpdateCheckTask, so repeated taps start separate checks.
			new UpdateCheckTask(this).execute();
			break;
		// The click has already toggled the box, so isChecked is the new state; for example,
		// unchecking stores 0.
		case R.id.cb_setting_inform:
			SharedPreferences.Editor editor = preferences.edit();
			System.out.println(informCheckBox.isChecked());
			if (informCheckBox.isChecked()) {
				editor.putInt(AppSettings.informSwitchKey, 1);
			} else {
				editor.putInt(AppSettings.informSwitchKey, 0);
			}
			// commit writes to disk on this thread, and its boolean result is ignored.
			editor.commit();
			break;
		}
	}

	private TextView versionText;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);

		preferences = getSharedPreferences(AppSettings.loginDataKey,
				MODE_PRIVATE);
		informCheckBox = (CheckBox) findViewById(R.id.cb_setting_inform);
		informCheckBox.setOnClickListener(this);
		// Default 1, so a user who never touched the switch sees it checked.
		if (1 == preferences.getInt(AppSettings.informSwitchKey, 1)) {
			informCheckBox.setChecked(true);
		} else
			informCheckBox.setChecked(false);

		settingLayout = (RelativeLayout) this.findViewById(R.id.rl_more_setting);
		// The row for this screen itself is made not clickable and gets no listener.
		settingLayout.setClickable(false);
		notificationLayout = (RelativeLayout) this
				.findViewById(R.id.rl_more_notification);
		notificationLayout.setOnClickListener(this);
		helpLayout = (RelativeLayout) this.findViewById(R.id.rl_more_help);
		helpLayout.setOnClickListener(this);
		adviceLayout = (RelativeLayout) this.findViewById(R.id.rl_more_advice);
		adviceLayout.setOnClickListener(this);
		updateLayout = (RelativeLayout) this.findViewById(R.id.rl_more_update);
		updateLayout.setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.tv_more_update);
		// getPackageInfo is called on this app's own package; if it throws NameNotFoundException,
		// the trace is printed and the label keeps its layout text.
		try {
			versionText.setText("v "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
