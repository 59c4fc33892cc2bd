package cn.calrofen.activity;

import android.content.Context;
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
	/**
	 * Runs the exchange request in doInBackground and reports the result on the activity. The wait
	 * dialog passed in is shown at construction and cancelled on every result path.
	 */
	final  ExchangeActivityChild activity;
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
	public ExchangeTask(ExchangeActivityChild activity_,
			String paramcString1, String paramcString2, String paramcString3,
			String paramString, WaitDialog dialog) {
		super();
		this.activity = activity_;
		// Note the argument order: the second string is the score and the third is the money.
		this.exchangeType = paramcString1;
		this.money = paramcString3;
		this.score = paramcString2;
		this.number = paramString;
		// The dialog appears as soon as the task is created, before execute is called.
		this.dialog = dialog;

		// 显示等待对话框
		this.dialog.show();
	}

	// 请求兑换
	private JSONObject requestExchange() {

		// Returns null when the response is not valid JSON, so onPostExecute treats it the same as
		// no response.
		JSONObject localJSONObject = null;
		"".equals("call");

		// 创建哈希表,用于放置参数名称和值
		HashMap<String, String> localHashMap2 = new HashMap<String, String>();
		// 放置设备imei
		localHashMap2.put("imei", activity.application.getUserBean().getImei());
		// 放置用户uuid
		localHashMap2.put("u", activity.application.getUserBean().getUuid());
		// 放置类型
		localHashMap2.put("type", "2");
		// 放置兑换类型-type
		localHashMap2.put("exchangeType", exchangeType);
		// 放置兑换积分-score
		localHashMap2.put("score", score);
		// 放置兑换金额-amount
		localHashMap2.put("money", money);
		// 放置兑换帐号-number
		localHashMap2.put("number", number);

		// 请求提交兑换金额的的接口地址
		String str = HttpUtil.request(
				ApiUrls.getUserEditUrl((Context) activity), localHashMap2);

		// 将返回的数据转为JSONObject
		try {

			localJSONObject = new JSONObject(str);
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			localJSONObject = null;

		}

		return localJSONObject;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Object localObject1 = null;

		localObject1 = requestExchange();

		return localObject1;
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject localJSONObject1 = (JSONObject) result;
		super.onPostExecute(localJSONObject1);

		// A null result means no parsable response. Every branch below cancels the wait dialog
		// before showing anything.
		if (localJSONObject1 != null) {
			// 兑换请求成功返回了数据
			// 获取数据的错误内容即错误码
			String flag = localJSONObject1.optString("flag");
			// Only the exact string "true" counts as success; a missing flag reads as "" and takes
			// the failure branch.
			if (flag.equals("true")) {

				ZqdrApplication application = (ZqdrApplication) activity.getApplicationContext();
				PersonalInfo personalInfo = application.getPersonalInfo();
				
				// lastTask is set before totalScore. If lastTask is missing, getString throws and
				// totalScore is not set here either.
				try {
					
					personalInfo.setLastTask(localJSONObject1
							.getString("lastTask"));
					personalInfo.setTotalScore(localJSONObject1.getString("totalScore"));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("result", localJSONObject1.toString());
				// 兑换请求生成订单数据成功，提示客户兑换操作成功
				// 隐藏等待对话框
				dialog.cancel();

				// optString gives "" for absent keys, so these values may be empty. todayMoney is
				// always passed as empty.
				String totalScore = localJSONObject1.optString("totalScore");
				String todayScore = localJSONObject1.optString("todayScore");
				String todayMoney = "";

				// 剩余兑换次数
				String remind = localJSONObject1.optString("exchangeTimes");

				// 修改PersonaleInfo数据
				PersonalInfoUpdater.updatePersonalInfo(
						activity,
						totalScore, todayScore, todayMoney, remind);

				// onDone runs before the success dialog is built.
				activity.onDone();

				// 获取屏幕参数信息
				DisplayMetrics localDisplayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(localDisplayMetrics);

				// 获取返回的html页面
				String html = localJSONObject1.optString("html");
				// 获取兑换的订单编号
				String exchangeId = localJSONObject1.optString("exchangeId");

				// The dialog shows the money value this task was created with, not a value from
				// the response.
				new WithdrawSuccessDialog(activity, money,
						localDisplayMetrics, html, exchangeId).show();

			} else {
				// 兑换失败提示客户
				// 隐藏等待对话框
				dialog.cancel();
				// 处理失败的结果
				String message = localJSONObject1.optString("errorMsg");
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
