/*
 * Opens the screen for a tapped task. The position indexes the fragment's task list, and the
 * task's type string picks the target: 0, 1 and 2 each map to a dedicated activity, local does
 * nothing, and every other type falls through to the share task activity. Each launched intent
 * carries the task under taskInfo and the list's baseUrl; type 1 also passes the title as type.
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.activity.AdvertisementDetailAct;
import cn.calrofen.activity.Go_JiFenQiangAct;
import cn.calrofen.activity.TaskForWXShareAct;
import cn.calrofen.activity.TaskForWeiXinGuanZhuActivity;
import cn.calrofen.activity.bean.TaskInfo;

/**
 * 任务适配器的监听事件
 */
final class MakeMoneyItemClickListener implements AdapterView.OnItemClickListener {
	final MakeMoneyFragment fragment;

	MakeMoneyItemClickListener(MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TaskInfo task = fragment.makeMoneyInfo.getTaskLists().get(position);

		// getType is compared with no null guard, so each task needs a non-null type.
		if(task.getType().equals("0")){
			Intent intent = new Intent(fragment.getActivity(), AdvertisementDetailAct.class);
			intent.putExtra("taskInfo", task);
			intent.putExtra("baseUrl", fragment.makeMoneyInfo.getBaseUrl());
			fragment.startActivity(intent);

		}else if(task.getType().equals("1")){
			Intent addintent = new Intent(fragment.getActivity(), Go_JiFenQiangAct.class);
			addintent.putExtra("taskInfo",task);
			addintent.putExtra("type", task.getTitle());
			addintent.putExtra("baseUrl", fragment.makeMoneyInfo.getBaseUrl());
			fragment.startActivity(addintent);

		}else if(task.getType().equals("2")){
			Intent intent = new Intent(fragment.getActivity(), TaskForWeiXinGuanZhuActivity.class);
			intent.putExtra("baseUrl", fragment.makeMoneyInfo.getBaseUrl());
			intent.putExtra("taskInfo", task);
			fragment.startActivity(intent);
		}else if (task.getType().equals("local")){
			// 占位任务，不跳转
		}else {
			Intent addintent = new Intent(fragment.getActivity(), TaskForWXShareAct.class);
			addintent.putExtra("baseUrl", fragment.makeMoneyInfo.getBaseUrl());
			addintent.putExtra("taskInfo",task);
			fragment.startActivity(addintent);

		}

	}
}
