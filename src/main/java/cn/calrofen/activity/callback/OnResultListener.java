/*
 * onResult receives one String; this interface fixes no format for it and does not rule out null.
 */
package cn.calrofen.activity.callback;

/**
 * 处理结果回调
 *
 */
public interface OnResultListener {

    public void onResult(String result);
}
