package cn.calrofen.activity.fragment;

import android.os.Message;

import cn.calrofen.activity.bean.LiftExpertInfo;
import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class FlagCheckRunnable implements Runnable {

	final LifeExpertFragment owner;

	FlagCheckRunnable(LifeExpertFragment lifeExpertFragment) {
		this.owner = lifeExpertFragment;
	}
	
	@Override
	public final void run() {
		// Does nothing, not even logging, when no expert is selected.
		LiftExpertInfo expert = this.owner.selectedExpert;
		if (expert != null) {
			String url = ApiUrls
					.getReadNumberUrl(this.owner.app
							.getUserBean().getUuid(),
							expert.getId(), "1");
			Logger.log("test", new StringBuilder(
					"refersh url----->").append(url).toString());
			String result = HttpUtil.get(url);
			if (result != null) {
				JSONObject json = null;
				// flag stays null if parsing fails, which leads to the log-only branch below.
				String flag = null;
				try {
					json = new JSONObject(result);
					flag = json.optString("flag");
				} catch (JSONException e) {
					Logger.log("test", "parse json exception！！");
					e.printStackTrace();
				}
				Logger.log("test", result);
				if (flag != null) {
					if (flag.equals("true")) {
						// A readNumber that is not an integer string, including the "" that
						// optString gives for a missing key, is only logged.
						int readNumber;
						try {
							readNumber = Integer.parseInt(json
									.optString("readNumber"));
						} catch (NumberFormatException e) {
							Logger.log("test", "readNumber is not a number!!");
							return;
						}
						// Message what 200 carries the read count in arg1, and in obj the item
						// it was read for, to the fragment's handler.
						Message message = new Message();
						message.what = 200;
						message.arg1 = readNumber;
						message.obj = expert;
						owner.handler.sendMessage(message);
						Logger.log("test", new StringBuilder(
								"flag---->").append(flag)
								.append("---readNumber--->").append(readNumber)
								.toString());
					} else {
						Logger.log("test", "flag is false");
					}
				} else
					Logger.log("test", "liftExperInfo is null!!");
			} else {
				Logger.log("test", "result is null!!");
			}
		}
	}

}
