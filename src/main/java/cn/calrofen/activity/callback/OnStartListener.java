/*
 * Has one abstract method; onStart takes and returns nothing, so implementers receive no start
 * details.
 */
package cn.calrofen.activity.callback;

public interface OnStartListener {

    public void onStart();
}
