/*
 * Has one abstract method, so an implementer supplies only onCancel, which takes and returns
 * nothing.
 */
package cn.calrofen.activity.callback;

/**
 * 取消任务回调
 *
 */
public interface OnCancelListener {

    public void onCancel();
}
