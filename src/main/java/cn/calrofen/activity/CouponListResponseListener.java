/*
 * Turns the coupon-list response into the grid on screen. After closing the wait dialog it parses
 * the JSON. When flag is "true" it reads baseUrl and uses Gson, through CouponListToken, to turn
 * couponList into CouponDetailInfo objects. It then builds a new CouponDetailAdpter from that
 * list, the base URL, the screen size and the titles, and sets it on the grid. A "false" flag
 * shows errorMsg, and invalid JSON shows the exception text.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.adapter.CouponDetailAdpter;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponListResponseListener implements Response.Listener<String> {

    final CouponDetail activity;

    private final WaitDialog loadingDialog;

    CouponListResponseListener(final CouponDetail activity, final WaitDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("TAG", "***************" + response);
        try {
            loadingDialog.cancel();
            JSONObject jsonObj = new JSONObject(response);

            if (jsonObj.optString("flag").equals("true")) {
                // Stored before the adapter is built; the adapter and item clicks both use it as
                // the base URL.
                activity.baseUrl = jsonObj.optString("baseUrl");
                Gson gson = new Gson();
                // The token subclass keeps the generic element type at runtime. Gson needs this to
                // build CouponDetailInfo items rather than untyped maps.
                activity.details = (List) gson.fromJson(jsonObj.optString("couponList"), new CouponListToken(this).getType());
                // Each successful response builds a fresh adapter that replaces the grid's current
                // one. The title passed in is the coupon's title with a fixed suffix appended.
                activity.adapter = new CouponDetailAdpter(activity.details, activity.baseUrl, activity, activity.screenWidth, activity.screenHeight,
                        activity.couponInfo.getTitle() + "优惠券", activity.title, activity);
                activity.couponGrid.setAdapter(activity.adapter);
            }

            if (jsonObj.optString("flag").equals("false")) {
                Log.d("TAG", "false");
                String errorMsg = jsonObj.optString("errorMsg");
                ToastUtils.showToast(activity, errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, e.toString());
        }
    }
}
