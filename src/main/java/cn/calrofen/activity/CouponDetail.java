/*
 * Shows the coupons of one category, given as a CouponInfo in the intent, in a grid whose item
 * clicks go to CouponGridItemClickListener. onCreate sets the title and queues an uncached Volley
 * GET for the category's coupon list, handled by the response and error listener classes. When a
 * Tencent UI callback completes, it sends a task request using the coupon id kept in preferences.
 * This activity is the result listener for that request, and the result is ignored.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import cn.calrofen.activity.adapter.CouponDetailAdpter;
import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.bean.CouponInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.TaskRequest;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.List;

public class CouponDetail extends BaseActivity implements
		OnResultListener, IUiListener{
	private TextView titleView;
	GridView couponGrid;
	List<CouponDetailInfo> details;
	CouponDetailAdpter adapter;
	int screenWidth,screenHeight;
        String title;
        String baseUrl;
        CouponInfo couponInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupondetail);		
		// The intent must carry a CouponInfo under couponinfo, since its title is read right away.
		couponInfo=(CouponInfo) getIntent().getSerializableExtra("couponinfo");
		titleView = (TextView) findViewById(R.id.tv_advertisementdetail_title);
		titleView.setText(couponInfo.getTitle()+"优惠券");
		title =couponInfo.getTitle();
		couponGrid=(GridView) findViewById(R.id.gv_coupondetail);
                couponGrid.setOnItemClickListener(new CouponGridItemClickListener(this));
		ZqdrApplication app = (ZqdrApplication) getApplicationContext();
		RequestQueue requestQueue = app.getRequestQueue(this);
		if (DeviceInfo.isNetworkAvailable(this)) {
			String cateId = couponInfo.getId();
			UserBean user = ((ZqdrApplication) getApplication())
					.getUserBean();
			String url = UrlUtil2
					.buildUrl(
							"http://www.appserver.example/",
							"/android/zqdr/getCouponListBycateId.do?imei="
									+ user.getImei() + "&u=" + user.getUuid()
									+ "&cateId=" + cateId);
			Log.d("TAG", url);
			WaitDialog dialog = new WaitDialog(this, null);
			StringRequest request = new StringRequest(Method.GET, url,
					new CouponListResponseListener(this, dialog),
					new CouponListErrorListener(this));
			request.setShouldCache(false);
			requestQueue.add(request);
		} else {
			ToastUtils.showToast(this, "请检查网络");
		}
		// Set after the request is queued, but Volley delivers responses on the main thread, so
		// these fields are filled before any response listener runs.
		DisplayMetrics dm = new DisplayMetrics();  
		dm=getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	public void onComplete(Object response) {
		// Reads the coupon id stored under couponIdKey, or an empty string if none was saved.
		String id = PrefUtil.getString(getBaseContext(), AppSettings.couponIdKey, "");
		
		// Sends the task request with the fixed arguments 2 and 4 around the coupon id, passing
		// this activity as the OnResultListener.
		TaskRequest.requestTaskWithParams(this, "2", id, "4", this);
	}
	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError error) {
	}
	@Override
	public final void onResult(String result) {
	}

}
