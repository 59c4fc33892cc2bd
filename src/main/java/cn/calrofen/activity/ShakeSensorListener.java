/*
 * Starts one round for each accepted shake: it blocks further shakes, animates, vibrates for 500
 * ms, plays sound 1, schedules the animation stop 1500 ms later and sends the request.
 */
package cn.calrofen.activity;

import cn.calrofen.device.ShakeListener;

final class ShakeSensorListener
  implements ShakeListener
{
  final ShakeActivity activity;

  ShakeSensorListener(ShakeActivity activity)
  {
    this.activity = activity;
  }

  public final void onShake()
  {
    // ignore shakes while a previous one is still being handled
    if (this.activity.canShake)
    {
      this.activity.canShake = false;
      this.activity.phoneAnimation.start();
      this.activity.vibrator.vibrate(500L);
      this.activity.soundPlayer.play(1);
      this.activity.handler.postDelayed(new ShakeResumeRunnable(this), 1500L);
      this.activity.requestShake();
    }
  }
}
