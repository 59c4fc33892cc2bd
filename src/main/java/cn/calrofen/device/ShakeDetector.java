/*
 * Turns accelerometer readings into shake events. The constructor registers this detector with the
 * system sensor service, and each reading then arrives in onSensorChanged. That method accepts at
 * most one sample per 70 ms and measures how far the three axis values moved since the last
 * accepted sample. It scales that distance by the elapsed time and calls onShake when the result
 * reaches 3000. Call setListener before shaking can occur, because onShake is invoked on the
 * listener directly.
 */
package cn.calrofen.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听
 */
public final class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor sensor;
    private Context context;
    private ShakeListener listener;
    /**
     * Time of the last accepted reading. It starts at 0, so the first reading passes the 70 ms
     * gate, and its huge interval keeps the computed speed near zero.
     */
    private long lastUpdateTime;
    /**
     * Axis values of the last accepted reading. They start at 0, so the first change equals the
     * raw reading itself.
     */
    private float lastValueX;
    private float lastValueY;
    private float lastValueZ;

    /**
     * 摇一摇监听
     *
     * @param context 上下文
     */
    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    /**
     * Looks up the accelerometer and subscribes at game rate. If the sensor service or the
     * accelerometer is missing, nothing is registered and no readings arrive.
     */
    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {

            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {

            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 事件监听器
     */
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops every sensor callback to this detector; register can be called again to resume.
     */
    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Readings closer than 70 ms to the last accepted one are dropped and leave the stored
        // values untouched. Changes are therefore always measured across at least 70 ms.
        if (timeInterval < 70) {
            return;
        }
        lastUpdateTime = currentUpdateTime;
        float valueX = event.values[0];
        float valueY = event.values[1];
        float valueZ = event.values[2];
        float lastValueChangeX = valueX - lastValueX;
        float lastValueChangeY = valueY - lastValueY;
        float lastValueChangeZ = valueZ - lastValueZ;
        lastValueX = valueX;
        lastValueY = valueY;
        lastValueZ = valueZ;
        // Example: a change of (30, 40, 0) over 100 ms gives sqrt(2500) = 50, and 50 / 100 * 10000
        // = 5000, which reaches the threshold. The same change over 200 ms gives 2500, which does
        // not.
        double speed = Math.sqrt(lastValueChangeX * lastValueChangeX + lastValueChangeY * lastValueChangeY + lastValueChangeZ * lastValueChangeZ) / timeInterval * 10000.0;
        if (speed >= 3000.0) {
            listener.onShake();
        }
    }
}
