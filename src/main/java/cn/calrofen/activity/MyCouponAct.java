/*
 * Shows the user's coupons in a grid and handles refresh, delete and share completion. onCreate
 * reads the screen size, gets the shared Volley queue, builds the adapter over an empty coupon
 * list, and loads type "4" records, page 1, 10 per page. onRefresh repeats the same load. When the
 * Tencent share listener completes, onComplete sends a task request with the coupon id kept in
 * preferences.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.calrofen.activity.adapter.MyCouponAdpt;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.listener.OnRefreshListener;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.TaskRequest;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAct extends BaseActivity implements OnRefreshListener,
		OnResultListener, IUiListener {
	String source;
	private GridView gridView;
	MyCouponAdpt adapter;
	private TextView editText;
	private RequestQueue requestQueue;

	List<CouponDetailInfo> coupons;
	String initValue = "chushihua";
	String category;

	int screenWidth;
	int screenHeight;

	Handler handler = new CouponHandler(this);

	private void loadCoupons(String type) {
		// 加载对话框
		WaitDialog waitDialog = new WaitDialog(this, null);
		waitDialog.show();

		// Always page 1 with 10 items; this class does no paging.
		String url = ApiUrls.getUserDetailsUrl(this, type, 1, 10);
		Logger.log("URl", url);
		StringRequest request = new StringRequest(Method.GET, url,
				new CouponResponseListener(this, waitDialog),
				new CouponErrorListener(this, waitDialog));
		request.setShouldCache(false);
		requestQueue.add(request);
	}

	@Override
	public final void onRefresh() {
		// 重新加载优惠券
		loadCoupons("4");
	}

	// 删除按钮的响应方法
	public void go_delete(View view) {
		// Deletion is left to the adapter, which also receives the edit text view.
		adapter.delete(editText);
	}

	@Override
	public final void onResult(String result) {
	}

	@Override
	public void onComplete(Object response) {
		// A coupon id that was never stored is sent as an empty string.
		TaskRequest.requestTaskWithParams(this, "2",
				PrefUtil.getString(getBaseContext(),
						AppSettings.couponIdKey, ""),
				"4", MyCouponAct.this);
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		requestQueue = ((ZqdrApplication) getApplicationContext())
				.getRequestQueue(this);

		gridView = (GridView) this.findViewById(R.id.gv_mycoupon);
		gridView.setOnItemClickListener(new CouponItemClickListener(this));

		coupons = new ArrayList<CouponDetailInfo>();

		editText = (TextView) findViewById(R.id.tv_mycoupon_edit);

		// This activity is passed twice, first and last, along with the screen size read above.
		adapter = new MyCouponAdpt(this, coupons, category, this, screenWidth,
				screenHeight, initValue, source, this);
		gridView.setAdapter(adapter);
		loadCoupons("4");

	}
}
