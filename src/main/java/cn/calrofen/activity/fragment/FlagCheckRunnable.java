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
			String str = ApiUrls
					.getReadNumberUrl(this.owner.app
							.getUserBean().getUuid(),
							expert.getId(), "1");
			Logger.log("test", new StringBuilder(
					"refersh url----->").append(str).toString());
			String str2 = HttpUtil.get(str);
			if (str2 != null) {
				JSONObject localJSONObject2 = null;
				// str3 stays null if parsing fails, which leads to the log-only branch below.
				String str3 = null;
				try {
					localJSONObject2 = new JSONObject(str2);
					str3 = localJSONObject2.optString("flag");
				} catch (JSONException e) {
					Logger.log("test", "parse json exception！！");
					e.printStackTrace();
				}
				Logger.log("test", str2);
				if (str3 != null) {
					if (str3.equals("true")) {
						// A readNumber that is not an integer string, including the "" that
						// optString gives for a missing key, is only logged.
						int i1;
						try {
							i1 = Integer.parseInt(localJSONObject2
									.optString("readNumber"));
						} catch (NumberFormatException e) {
							Logger.log("test", "readNumber is not a number!!");
							return;
						}
						// Message what 200 carries the read count in arg1, and in obj the item
						// it was read for, to the fragment's handler.
						Message localMessage = new Message();
						localMessage.what = 200;
						localMessage.arg1 = i1;
						localMessage.obj = expert;
						owner.handler.sendMessage(localMessage);
						Logger.log("test", new StringBuilder(
								"flag---->").append(str3)
								.append("---readNumber--->").append(i1)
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
