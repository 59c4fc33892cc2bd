/*
 * Lists the notices held in the application's MakeMoneyInfo in a ListView through InformAdpt, with
 * no title bar. go_Back takes a View, which is the signature a layout onClick attribute needs, and
 * closes the screen.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import cn.calrofen.activity.adapter.InformAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.InformInfo;
import cn.calrofen.activity.bean.MakeMoneyInfo;

import java.util.List;

public class InformAct extends BaseActivity
{

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the platform throws when the feature is
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notifiction);

		MakeMoneyInfo makeMoneyInfo = ((ZqdrApplication) getApplication()).getMakeMoneyInfo();
		List<InformInfo> infoList = makeMoneyInfo.getNoticeList();
		listView = (ListView) findViewById(R.id.lv_inform);
		listView.setAdapter(new InformAdpt(this, infoList));
	}
	
	public void go_Back(View v)
	{
		finish();
	}
}
