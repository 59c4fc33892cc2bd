/*
 * Shows a list of common problem titles, fetched once from onCreate. The request uses type "5",
 * page 1 and page size 20 through ApiUrls.getUserDetailsUrl. The response and error listeners
 * receive this activity and the wait dialog, and item clicks go to NormalProblemItemClickListener.
 * problems is created and given to the adapter before the request is queued, so the listeners have
 * a list to fill.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.calrofen.activity.adapter.NormalProblemAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.NomalProblemInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class NormalProblemAct extends BaseActivity {

	private ListView problemList;

	private RequestQueue requestQueue;

	/**
	 * Only page 1 of 20 items is requested; nothing in this class asks for a further page.
	 */
	private int page = 1, pageSize = 20;

	NormalProblemAdpt adapter;
	
	List<NomalProblemInfo> problems;
	
	int count = 0;
	
	/**
	 * baseUrl starts empty and is not set in this class; both fields are package-private, so other
	 * classes in the package can reach them.
	 */
	String baseUrl = "";
	String problemType = "5";
	
	Handler handler = new NormalProblemHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normalproblem);
		requestQueue = ((ZqdrApplication) this.getApplicationContext())
				.getRequestQueue(this);
		problemList = (ListView) findViewById(R.id.lv_normalproblem_title);
		problems = new ArrayList<NomalProblemInfo>();
		adapter = new NormalProblemAdpt(this, problems);
		problemList.setAdapter(adapter);

		// The dialog is shown before the request is queued and handed to both listeners, which is
		// where it can be closed.
		WaitDialog waitDialog = new WaitDialog(this, null);
		waitDialog.show();
		String url = ApiUrls.getUserDetailsUrl(this, problemType, page, pageSize);
		Logger.log("URl", url);
		StringRequest request = new StringRequest(Method.GET, url, new NormalProblemResponseListener(this, waitDialog), new NormalProblemErrorListener(this, waitDialog));
		request.setShouldCache(false);
		this.requestQueue.add(request);
		
		// The click listener is attached after the request is queued; until the reply fills
		// problems, the list has no rows to click.
		problemList.setOnItemClickListener(new NormalProblemItemClickListener(this));
	}

}
