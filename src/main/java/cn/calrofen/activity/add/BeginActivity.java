/*
 * Base activity that drops the title bar. Each time it comes to the front, it sends the user to
 * IntentActivity and closes itself if no network is available.
 */
package cn.calrofen.activity.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import cn.calrofen.activity.IntentActivity;
import cn.calrofen.activity.util.DeviceInfo;

public class BeginActivity extends FragmentActivity{
	public static final String TAG = BeginActivity.class.getSimpleName();
	private boolean networkAvailable;
	public void go_Back(View view) {
		finish();
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Must run before any content is set, because Android rejects window features requested
    	// after that point.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
        super.onCreate(savedInstanceState);
    }
	@Override
	protected void onResume() {
		super.onResume();
		// Network availability is rechecked on every resume.
		networkAvailable = DeviceInfo.isNetworkAvailable(this);
		
		if (!networkAvailable) {
			Intent intent = new Intent(BeginActivity.this, IntentActivity.class);
			intent.putExtra("where_from", "main");
			startActivity(intent);
			// Finishing removes this activity so that Back from IntentActivity does not return to
			// a screen without network.
			finish();
		}
	}
}
