/*
 * Spend callback for Go_JiFenQiangAct that turns a zero balance reply into an AddScoreTask
 * carrying the amount as text, code "8" and the activity's appList.
 */
package cn.calrofen.activity;

import cn.calrofen.activity.task.AddScoreTask;

import com.datouniao.AdPublisher.SpendNotifier;

/**
 * Credits amount locally only when balance is exactly 0.0. Failures are ignored.
 */
final class DatouniaoSpendNotifier implements SpendNotifier {
	private final Go_JiFenQiangAct activity;

	private final float amount; // 金额

	DatouniaoSpendNotifier(Go_JiFenQiangAct activity, float amount) {

		this.activity = activity;

		this.amount = amount;
	}

	@Override
	public void GetSpendResponse(String currencyName, float balance) {
		// The comparison is exact, so a reported balance such as 0.001F does not trigger
		// crediting.
		if (balance == 0.0F) {
			// String.valueOf on a float gives text such as "10.0" for an amount of 10.
			new AddScoreTask(this.activity,
					new StringBuilder(String.valueOf(this.amount)).toString(),
					"8", this.activity.appList, "大头鸟", "com.datouniao.AdPublisher")
					.execute(new Void[0]);
		}
	}

	@Override
	public void GetSpendResponseFailed(String error) {
	}
}
