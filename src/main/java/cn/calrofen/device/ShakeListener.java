/*
 * Callback that ShakeDetector invokes for each reading that passes its shake threshold.
 */
package cn.calrofen.device;

public interface ShakeListener {
    void onShake();
}
