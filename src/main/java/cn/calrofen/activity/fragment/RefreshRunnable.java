/*
 * Sends a request to the read-number URL, built from the current user's uuid, the selected
 * expert's id and "0". The URL and the response are only logged. Nothing is done when no expert is
 * selected, apart from a log line.
 */
package cn.calrofen.activity.fragment;

import cn.calrofen.activity.tool.ApiUrls;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.Logger;

final class RefreshRunnable implements Runnable {

	final LifeExpertItemClickListener owner;

	RefreshRunnable(LifeExpertItemClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		
		if (owner.fragment.selectedExpert != null) {
			String url = ApiUrls
					.getReadNumberUrl(owner.fragment.app
							.getUserBean().getUuid(), owner.fragment.selectedExpert
							.getId(), "0");
			String result = HttpUtil
					.get(url);
			Logger.log("test", new StringBuilder(
					"refersh url----->").append(url)
					.append("-------->").append(result).toString());
		} else {
			Logger.log("test", "liftExperInfo is null!!");
		}
	}

}
