/*
 * Has one abstract method, so an implementer supplies only onDone, which takes and returns
 * nothing.
 */
package cn.calrofen.activity.callback;

/**
 * 任务完成回调
 *
 */
public interface OnDoneListener {

    public void onDone();

}
