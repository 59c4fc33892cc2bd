package cn.calrofen.net.util;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * @Description: 主页面请求出错后处理类
 */
final class MakeMoneyErrorListener implements ErrorListener {
	MakeMoneyErrorListener() {

	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		Log.e("TAG", ">>>>>>>" + volleyerror.getMessage(), volleyerror);
	}
}
