/*
 * Base fragment for lists loaded from the server. onCreate takes the application's shared request
 * queue and creates an empty item list. loadData shows a wait dialog, builds a GET URL from the
 * user's identifiers and the requested type, and queues it. On success the response listeners fill
 * items and baseUrl and then call the callback; on failure they close the dialog and show a toast.
 * loadData therefore needs onCreate to have run, and the callback must be set first.
 */
package cn.calrofen.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.callback.OnCancelListener;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * [描述]Fragment的基类 [ 功能说明 ]
 * 
 */
public class BaseListFragment<T> extends Fragment {

	/** 以下是适配器数据 **/
	protected List<T> items;
	/**
	 * Filled from the response's baseUrl field by the success listener; loadData's local variable
	 * of the same name does not touch it.
	 */
	String baseUrl = "";

	/** 以下是网络请求 **/
	private RequestQueue requestQueue;

	/**
	 * 提供回调的对象，数据加载成功后回调
	 */
	OnCancelListener callback;

	/**
	 * 设置数据加载成功后的回调。
	 * 
	 * @param callback
	 *            回调对象
	 */
	public final void setCallback(OnCancelListener callback) {
		this.callback = callback;
	}

	/**
	 * 加载数据，请求网络
	 * 
	 * @param type
	 *            请求的类型，json里面的请求类型,采用字符串的方式来请求类型字段
	 * @param listType
	 *            列表数据的泛型类型
	 */
	@SuppressWarnings("rawtypes")
	public final void loadData(String type, Type listType) {
		Activity currentActivity = getActivity();

		// 显示加载提示
		WaitDialog loadingDialog = null;
		// The dialog is handed to both listeners, which cancel it when the request ends; without
		// network it is cancelled in the else branch below.
		loadingDialog = new WaitDialog(currentActivity, null);
		loadingDialog.show();

		// 判断网络连接，并决定是否发起网络请求
		if (DeviceInfo.isNetworkAvailable(getActivity())) {
			// 获取请求数据所需相关的项
			UserBean userBean = ((ZqdrApplication) currentActivity
					.getApplication()).getUserBean();

			String baseUrl = "http://www.appserver.example/";
			String urlpath = "/android/zqdr/saveMoneyCenter.do?imei="+ userBean.getImei() 
					+ "&u=" + userBean.getUuid() + "&type=" + type ;
					

			String url = UrlUtil2.buildUrl(baseUrl, urlpath);
			Log.d("TAG",url);

			// listType travels with the success listener, which uses it to turn the
			// saveMoneyCenter field into the item list.
			StringRequest stringRq = new StringRequest(Request.Method.GET, url,
					new SaveMoneyResponseListener(this, loadingDialog, listType),
					new SaveMoneyErrorListener(this, loadingDialog));
			//保存
			stringRq.setShouldCache(false);
			requestQueue.add(stringRq);
		} else {
			loadingDialog.cancel();
			ToastUtils.showToast(getActivity(), "请检查网络");
		}
	}

	/**
	 * 初始化请求队列和适配器数据
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化请求队列
		Context appContext = getActivity().getApplicationContext();
		requestQueue = ((ZqdrApplication) appContext).getRequestQueue(getActivity());

		// 创建适配器所需数据
		items = new ArrayList<T>();
	}
}
