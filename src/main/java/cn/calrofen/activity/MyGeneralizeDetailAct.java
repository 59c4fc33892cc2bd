/*
 * Lists the friends the user invited in a pull-to-load XListView. onCreate creates an empty list,
 * gives it to the adapter and requests the first page with type "3". onLoad sends the same request
 * with the current page value. Replies and failures go to GeneralizeResponseListener and
 * GeneralizeErrorListener, which receive the activity and the wait dialog. The handler is bound to
 * this activity through GeneralizeHandler.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.calrofen.activity.adapter.MyGeneralizeDetailAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.InviteFriendInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.widget.XListView;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class MyGeneralizeDetailAct extends BaseActivity implements
		XListView.OnLoadListener {

	XListView listView;
	private RequestQueue requestQueue;
	MyGeneralizeDetailAdpt adapter;
	List<InviteFriendInfo> inviteFriends;

	/**
	 * page is sent as the start argument of the request, starting at 1; page and total are
	 * package-private, so classes in the same package can read and change them.
	 */
	int page = 1;
	int total = 0;

	TextView emptyView;

	Handler handler = new GeneralizeHandler(this);

	/**
	 * Each call shows its own wait dialog and passes it to both listeners so it can be closed
	 * there. Caching is off, so every page is fetched fresh.
	 */
	private void loadInvites(String type, int start) {
		WaitDialog waitDialog = new WaitDialog(this, null);
		waitDialog.show();
		// Each request asks for at most 10 items.
		String url = ApiUrls.getUserDetailsUrl(this, type, start,
				10);
		Logger.log("URl", url);
		StringRequest request = new StringRequest(Method.GET, url,
				new GeneralizeResponseListener(this, waitDialog),
				new GeneralizeErrorListener(this, waitDialog));
		request.setShouldCache(false);
		requestQueue.add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygeneralizedetail);
		
		emptyView = (TextView) findViewById(R.id.tv_generaize_nojilu);

		requestQueue = ((ZqdrApplication) this.getApplicationContext()).getRequestQueue(this);
		listView = (XListView) findViewById(R.id.lv_mygeneralizedetail);
		listView.setOnLoadListener(this);
		// No results are reported to the list before the first page arrives.
		listView.setResultSize(0);
		// The list is created before the adapter and before the first request, so it exists by the
		// time any listener handles a reply.
		inviteFriends = new ArrayList<InviteFriendInfo>();
		adapter = new MyGeneralizeDetailAdpt(this, inviteFriends);
		listView.setAdapter(adapter);

		loadInvites("3", page);

	}

	/**
	 * XListView calls this when more rows are wanted; it repeats the type "3" request at the
	 * current page, and each call opens a new wait dialog.
	 */
	@Override
	public void onLoad() {
		loadInvites("3", page);
	}
}
