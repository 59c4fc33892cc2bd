/*
 * Screen shown while the network is down; it returns the user to the place named by the
 * "where_from" extra once a connection exists. onResume and the refresh button run the same check:
 * for "login" they open LoginActivity and finish, and for "main" they only finish. The settings
 * button opens the system settings screen.
 */
package cn.calrofen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;

import cn.calrofen.activity.util.DeviceInfo;

public class IntentActivity extends Activity
{
	private String whereFrom;
	private boolean networkAvailable;
	
	public void go_Refersh(View v)
	{
		Log.d("intent", "where_from------"+whereFrom);
		if(whereFrom.equals("login"))
		{
			networkAvailable = DeviceInfo.isNetworkAvailable(this); 
			if(networkAvailable)
			{
				Intent i = new Intent(IntentActivity.this, LoginActivity.class);
				startActivity(i);
				finish();
			}
		}
		if(whereFrom.equals("main"))
		{
			networkAvailable = DeviceInfo.isNetworkAvailable(this); 
			if(networkAvailable)
				finish();
		}
	}
	
	public void go_Setting(View v)
	{
		Intent i = new Intent(Settings.ACTION_SETTINGS);
		startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Called before super.onCreate and setContentView, because window features must be
		// requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The extra must be present: onResume and go_Refersh both call equals on it without a null
		// check.
		whereFrom = getIntent().getStringExtra("where_from");
		setContentView(R.layout.activity_intent);
	}
	
	@Override
	protected void onResume()
	{
		// onResume runs again when the user comes back from system settings, so the check repeats
		// without a button press.
		super.onResume();
		Log.d("intent", "where_from------"+whereFrom);
		if(whereFrom.equals("login"))
		{
			networkAvailable = DeviceInfo.isNetworkAvailable(this); 
			if(networkAvailable)
			{
				Intent i = new Intent(IntentActivity.this, LoginActivity.class);
				startActivity(i);
				finish();
			}
		}
		if(whereFrom.equals("main"))
		{
			networkAvailable = DeviceInfo.isNetworkAvailable(this); 
			if(networkAvailable)
				finish();
		}
	}
	

}
