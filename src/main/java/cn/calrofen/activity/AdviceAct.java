/*
 * Shows the feedback screen: a list built from the application's stored and pending advice
 * entries, an input box, and a submit button whose listener does the sending. On the first visit,
 * when the advicedate preference is still empty, it adds a welcome message dated today to the
 * pending list. It also appends that message to the persisted advice string, then records today's
 * date so this happens only once.
 */
package cn.calrofen.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.calrofen.activity.adapter.AdviceApt;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.AdviceInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.DateUtil;

public class AdviceAct extends BaseActivity{
	
	String adviceText;
	EditText adviceInput;
	private Button submitButton;
	ListView adviceList;
	AdviceApt adviceAdapter;
	ZqdrApplication app;
	
	Handler handler=new AdviceHandler(this);

	public void go_Back(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app=(ZqdrApplication) getApplication();
		setContentView(R.layout.activity_advice);
		if (PrefUtil.getString(AdviceAct.this, "advicedate", "").equals("")) {
			String today = DateUtil.today();
			AdviceInfo info = new AdviceInfo();
			info.setNoticeDate(today);
			info.setNoticeDesc("您在使用赚钱达人中遇到任何问题，都可以反馈给我们哦~");
			app.getPendingAdvices().add(info);
		
			Context context = getApplicationContext();
			String dataString = PrefUtil.getString(context,
					AppSettings.adviceDataZqdrKey, "");
			// Appends one record as message, ampersand separator, date, hash separator, keeping
			// earlier records in front of it.
			PrefUtil.putString(
					context,
					AppSettings.adviceDataZqdrKey,
					dataString
							+ ("您在使用赚钱达人中遇到任何问题，都可以反馈给我们哦~")
							+ AppSettings.ampersandSeparator
							+ today
							+ AppSettings.hashSeparator);
			PrefUtil.putString(AdviceAct.this, "advicedate", DateUtil.today());
		}
	    adviceList=(ListView) findViewById(R.id.lv_advice);
	    adviceAdapter=new AdviceApt(this, app.getAdvices(), app.getPendingAdvices());
	    adviceList.setAdapter(adviceAdapter);
	     adviceInput=(EditText) findViewById(R.id.et_advice);
	     submitButton=(Button) findViewById(R.id.bt_advice_submit);
	    submitButton.setOnClickListener(new AdviceSubmitClickListener(this));
	}
}
