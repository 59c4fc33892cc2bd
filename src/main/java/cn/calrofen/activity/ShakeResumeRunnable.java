/*
 * Runs 1500 ms after a shake: it clears animationEnded and sends message 0 so the handler stops
 * the animation.
 */
package cn.calrofen.activity;

final class ShakeResumeRunnable
  implements Runnable
{
  final ShakeSensorListener listener;

  ShakeResumeRunnable(ShakeSensorListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    this.listener.activity.animationEnded = false;
    this.listener.activity.handler.sendEmptyMessage(0);
  }
}
