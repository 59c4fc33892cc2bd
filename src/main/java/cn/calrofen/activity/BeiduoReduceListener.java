/*
 * Handles the reply to a points reduction for Go_JiFenQiangAct: reduceSuccess logs the reported
 * balance and, when it is exactly 0, starts an AddScoreTask with the formatted amount, code "5"
 * and the activity's appList, while reduceFailed does nothing.
 */
package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.activity.task.AddScoreTask;
import cn.calrofen.activity.tool.PointsFormatter;

import com.bb.dd.listener.IReduceListener;

final class BeiduoReduceListener implements IReduceListener {
	
	private final int amount;
	private final Go_JiFenQiangAct activity;

	BeiduoReduceListener(Go_JiFenQiangAct activity, int amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void reduceFailed(int code) {
	}

	@Override
	public void reduceSuccess(int balance) {
		Log.d("贝多余额", "--------贝多余额查询----" + balance + "-------");
		if (balance == 0) {
			new AddScoreTask(this.activity,
					PointsFormatter.format(this.amount), "5", this.activity.appList,
					"贝多", "com.bb.dd").execute(new Void[0]);
		}
	}
}
