package cn.calrofen.activity;

import cn.calrofen.activity.callback.OnDoneListener;

final class GiftBagReceiveListener implements OnDoneListener {
	private final GiftBagAct activity;

	//onDone中，将按钮置灰
	GiftBagReceiveListener(GiftBagAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		// Sets the same claimed look that GiftBagHandler shows when claimed is true, without
		// waiting for a refresh.
		this.activity.getGiftButton.setEnabled(false); //点击后为“已领取礼包”的置灰状态
		this.activity.getGiftButton.setText("已领取礼包");
		this.activity.getGiftButton.setBackgroundResource(R.drawable.bukelingqu);
		this.activity.getGiftButton.setPadding(50, 10, 50, 10);
	}
}
