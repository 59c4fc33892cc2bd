/*
 * Pages through the user's account records in an XListView. onCreate sets up the list, an adapter
 * over the initially empty infos list and the shared Volley queue, then requests page 1. Each load
 * request from the list calls onLoad for another request. Every request shows a WaitDialog and
 * passes it to both the success and the error listener.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.calrofen.activity.adapter.MyAccountDetailAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.AccountDetailInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.widget.XListView;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class MyAccountDetail extends BaseActivity implements XListView.OnLoadListener {
	XListView listView;
	
	TextView resultCount;
	int page = 1;
	int resultSize = 0;
	RequestQueue requestQueue;
	MyAccountDetailAdpt adapter;
	List<AccountDetailInfo> infos;
	Handler handler = new AccountDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccountdetail);
		requestQueue = ((ZqdrApplication) getApplicationContext()).getRequestQueue(this);
		resultCount = (TextView) findViewById(R.id.tv_account_jilu);
		listView = (XListView) findViewById(R.id.lv_Myaccontdetail);
		listView.setOnLoadListener(this);
		listView.setResultSize(0);
		infos = new ArrayList<AccountDetailInfo>();
		adapter = new MyAccountDetailAdpt(this, infos);
		listView.setAdapter(adapter);
		requestList("2", page);
	}

	@Override
	public void onLoad() {
		// This method moves page from 1 to 2 only and never advances it further itself.
		if (page == 1) {
			page++;
		}
		requestList("2", page);
	}


	/**
	 * 请求列表
	 * 
	 * @param type
	 * @param page
	 */
	private void requestList(String type, int page) {
		WaitDialog waitDialog = new WaitDialog(this, null);
		waitDialog.show();
		// 请求的网络 每次加载10条
		String url = ApiUrls.getUserDetailsUrl(this, type, page,10);
		Logger.log("URl", url);
		StringRequest request = new StringRequest(Method.GET, url,
				new AccountDetailResponseListener(this, waitDialog),
				new AccountDetailErrorListener(this, waitDialog));
		// Disables Volley's response cache, so each load goes to the network.
		request.setShouldCache(false);
		requestQueue.add(request);

	}
}
