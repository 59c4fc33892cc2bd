/*
 * Single-method callback that takes and returns nothing; each implementer decides what the refresh
 * does.
 */
package cn.calrofen.activity.listener;

/**
 * 刷新回调
 */
public interface OnRefreshListener {
	void onRefresh();
}
