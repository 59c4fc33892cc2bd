/*
 * Builds and queues three task-related GET requests on the application's shared Volley queue. Each
 * request is paired with its own response and error listener, and these pass results to the
 * caller's callback. Two of the requests build their query from the user's imei and uuid held by
 * the application, plus the task id. The third takes its whole URL from ApiUrls. Each method shows
 * a toast instead of queueing when the network is unavailable.
 */
package cn.calrofen.net.util;

import android.app.Activity;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.util.UrlUtil2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * 任务相关请求
 */
public final class TaskRequest {
    /**
     * Holds the queue last fetched by requestTask or requestArticleEdit, which overwrite it before
     * each use; requestTaskWithParams uses a local variable instead.
     */
    private static RequestQueue requestQueue;

    /**
     * 请求任务
     */
    public static void requestTask(final Activity activity, final String taskId,
                                   final OnResultListener callback) {
        // The application must already hold a user bean. Its imei and uuid go straight into the
        // query, for example "?imei=A&u=B&taskId=7" for task 7.
        UserBean userBean = ((ZqdrApplication) activity.getApplication()).getUserBean();
        String path = "/android/zqdr/task.do";
        String url = UrlUtil2.buildUrl("http://www.taskserver.example/",
                path + "?imei=" + userBean.getImei() + "&u=" + userBean.getUuid() + "&taskId=" + taskId);
        requestQueue = ((ZqdrApplication) activity.getApplicationContext()).getRequestQueue(activity);
        if (DeviceInfo.isNetworkAvailable(activity)) {
            Logger.log("URl", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new TaskResponseListener(callback),
                    new TaskErrorListener(callback));
            // Caching is off, so repeated calls for the same task reach the server.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } else {
            ToastUtils.showToast(activity, "请检查网络");
        }
    }

    /**
     * 任务编辑文章次数
     */
    public static void requestArticleEdit(final Activity activity, final String taskId, String type,
                                          final OnResultListener callback) {
        UserBean userBean = ((ZqdrApplication) activity.getApplication()).getUserBean();
        String path = "/android/zqdr/editWechatArticleNum.do";
        String url = UrlUtil2.buildUrl("http://www.taskserver.example/",
                path + "?imei=" + userBean.getImei() + "&u=" + userBean.getUuid() + "&taskId=" + taskId + "&type=" + type);
        requestQueue = ((ZqdrApplication) activity.getApplicationContext()).getRequestQueue(activity);
        if (DeviceInfo.isNetworkAvailable(activity)) {
            Logger.log("URl", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ArticleEditResponseListener(callback),
                    new ArticleEditErrorListener(callback));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } else {
            ToastUtils.showToast(activity, "请检查网络");
        }
    }

    /**
     * 任务接口
     *
     * @param phone
     * @param state
     * @param wxOpenId
     * @param callback
     */
    public static void requestTaskWithParams(final Activity activity, final String phone, String state, final String wxOpenId,
                                             final OnResultListener callback) {
        // The URL comes entirely from ApiUrls, built from phone, state and wxOpenId; the user bean
        // is not read here.
        String url = ApiUrls.getEditCenterNumUrl(activity, phone, state, wxOpenId);
        RequestQueue requestQueue = ((ZqdrApplication) activity.getApplicationContext()).getRequestQueue(activity);
        if (DeviceInfo.isNetworkAvailable(activity)) {
            Logger.log("URl", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new TaskParamResponseListener(callback),
                    new TaskParamErrorListener(callback));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } else {
            ToastUtils.showToast(activity, "请检查网络");
        }
    }
}
