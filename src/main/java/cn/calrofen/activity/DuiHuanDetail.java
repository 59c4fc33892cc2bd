/*
 * Lists the user's exchange records in a paged XListView. onCreate builds an empty list and
 * adapter and requests the first page. Each later load request from the list calls onLoad, which
 * asks for the current page. Every request shows a wait dialog and sends a Volley GET, passing
 * that dialog to the response and error listener classes.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.calrofen.activity.adapter.DuiHuanDetailAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.DuiHuanInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.widget.XListView;
import cn.calrofen.activity.widget.XListView.OnLoadListener;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class DuiHuanDetail extends BaseActivity implements OnLoadListener {

	XListView listView;
	TextView emptyView ;
	DuiHuanDetailAdpt adapter;
	List<DuiHuanInfo> infos;
	/**
	 * Page number sent with every request; it starts at 1 and nothing in this class changes it.
	 */
	int page = 1;
	int resultCount = 0;

	Handler handler = new DuiHuanHandler(this);

	private void requestList(String name, int page) {
		// A new dialog is made per request and handed to both listeners, so each request has its
		// own dialog.
		WaitDialog dialog = new WaitDialog(this, null);
		dialog.show();
		// Pages are requested ten records at a time, using the given name and page number.
		String url = ApiUrls.getUserDetailsUrl(this, name, page, 10);
		RequestQueue requestQueue = ((ZqdrApplication) getApplicationContext())
				.getRequestQueue(this);
		Logger.log("URl", url);
		StringRequest request = new StringRequest(Method.GET, url,
				new DuiHuanResponseListener(this, dialog),
				new DuiHuanErrorListener(this, dialog));
		// Caching is turned off so every load gets fresh data from the network.
		request.setShouldCache(false);
		requestQueue.add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duihuandetail);
		listView = (XListView) findViewById(R.id.xlv_duihuan);
		emptyView = (TextView) findViewById(R.id.tv_noduihuanjilu);
		// The list starts with a result size of zero, before any records have arrived.
		listView.setResultSize(0);
		listView.setOnLoadListener(this);
		infos = new ArrayList<DuiHuanInfo>();
		adapter = new DuiHuanDetailAdpt(this, infos);
		listView.setAdapter(adapter);
		requestList("1", page);
	}

	@Override
	public void onLoad() {
		requestList("1", page);
	}
}
