/*
 * Submits an exchange request off the main thread and reports the result on it. The constructor
 * shows the wait dialog at once, and doInBackground posts the device and exchange fields through
 * requestExchange. onPostExecute cancels the dialog on every path. A response whose flag is "true"
 * updates PersonalInfo, calls onDone and shows WithdrawSuccessDialog. Any other flag toasts
 * errorMsg, and an unparsable response toasts a generic failure.
 */
package cn.calrofen.activity;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.dialog.WithdrawSuccessDialog;
import cn.calrofen.net.util.PersonalInfoUpdater;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 兑换异步任务
final  class ExchangeTask extends AsyncTask {
	final  ExchangeActivityChild activity;
	/**
	 * Values sent as the exchangeType, money, score and number parameters; money is also shown in
	 * the success dialog.
	 */
	private  String exchangeType;
	private  String money;
	private  String score;
	private  String number;
	private  WaitDialog dialog;

	// 参数1：兑换类型type
	// 参数2：积分
	// 参数3：兑换人民币的值amount
	// 参数4：兑换的相应类型的值 param
	// 参数5：waitDialog等待对话框的引用
	public ExchangeTask(ExchangeActivityChild activity,
			String exchangeType, String score, String money,
			String number, WaitDialog dialog) {
		super();
		this.activity = activity;
		this.exchangeType = exchangeType;
		this.money = money;
		this.score = score;
		this.number = number;
		// The dialog is shown from the constructor, so the task must be created on the main
		// thread, and the dialog stays up until onPostExecute cancels it.
		this.dialog = dialog;

		// 显示等待对话框
		this.dialog.show();
	}

	// 请求兑换
	private JSONObject requestExchange() {

		// Stays null when the response is not valid JSON, which onPostExecute treats as a request
		// that returned nothing.
		JSONObject json = null;

		// 创建哈希表,用于放置参数名称和值
		HashMap<String, String> params = new HashMap<String, String>();
		// 放置设备imei
		params.put("imei", activity.application.getUserBean().getImei());
		// 放置用户uuid
		params.put("u", activity.application.getUserBean().getUuid());
		// 放置类型
		params.put("type", "2");
		// 放置兑换类型-type
		params.put("exchangeType", exchangeType);
		// 放置兑换积分-score
		params.put("score", score);
		// 放置兑换金额-amount
		params.put("money", money);
		// 放置兑换帐号-number
		params.put("number", number);

		// 请求提交兑换金额的的接口地址
		String response = HttpUtil.request(
				ApiUrls.getUserEditUrl(activity), params);

		// 将返回的数据转为JSONObject
		try {

			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;

		}

		return json;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestExchange();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// doInBackground only returns a JSONObject or null, so this cast holds.
		JSONObject json = (JSONObject) result;
		super.onPostExecute(json);

		if (json != null) {
			// 兑换请求成功返回了数据
			// 获取数据的错误内容即错误码
			String flag = json.optString("flag");
			// Only the exact string "true" counts as success; a missing flag gives "" from
			// optString and goes to the error branch.
			if (flag.equals("true")) {

				ZqdrApplication application = (ZqdrApplication) activity.getApplicationContext();
				PersonalInfo personalInfo = application.getPersonalInfo();
				
				// If lastTask is missing, getString throws and totalScore is not set either;
				// either way the success flow below still runs.
				try {
					
					personalInfo.setLastTask(json
							.getString("lastTask"));
					personalInfo.setTotalScore(json.getString("totalScore"));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("result", json.toString());
				// 兑换请求生成订单数据成功，提示客户兑换操作成功
				// 隐藏等待对话框
				dialog.cancel();

				// Read again with optString, so a missing key gives "" here; todayMoney is always
				// passed as an empty string.
				String totalScore = json.optString("totalScore");
				String todayScore = json.optString("todayScore");
				String todayMoney = "";

				// 剩余兑换次数
				String remind = json.optString("exchangeTimes");

				// 修改PersonaleInfo数据
				PersonalInfoUpdater.updatePersonalInfo(
						activity,
						totalScore, todayScore, todayMoney, remind);

				activity.onDone();

				// 获取屏幕参数信息
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);

				// 获取返回的html页面
				String html = json.optString("html");
				// 获取兑换的订单编号
				String exchangeId = json.optString("exchangeId");

				// html and exchangeId are "" when absent from the response.
				new WithdrawSuccessDialog(activity, money,
						metrics, html, exchangeId).show();

			} else {
				// 兑换失败提示客户
				// 隐藏等待对话框
				dialog.cancel();
				// 处理失败的结果
				String message = json.optString("errorMsg");
				// 弹出兑换失败提示
				ToastUtils.showToast(activity, message);
			}
		} else {
			// 隐藏等待对话框
			dialog.cancel();

			// 兑换请求没有返回数据，提示客户兑换操作失败
			Toast.makeText(
					activity,
					"兑换失败，请重试", Toast.LENGTH_SHORT).show();
		}

	}

}
