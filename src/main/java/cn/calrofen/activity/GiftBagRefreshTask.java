/*
 * Reruns GiftBagAct's task lookup and phone-flag update, then sends message 1 so GiftBagHandler
 * redraws with the new state.
 */
package cn.calrofen.activity;

final class GiftBagRefreshTask implements Runnable {
	
	private final GiftBagAct activity;

	GiftBagRefreshTask(GiftBagAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GiftBagAct.findExperienceTask(activity);
		GiftBagAct.setPhoneFlag(activity);
		this.activity.handler.sendEmptyMessage(1);
	}
}
