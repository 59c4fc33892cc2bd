package cn.calrofen.activity;

final class ShakeResetRunnable
  implements Runnable
{
  final ShakeActivity activity;

  ShakeResetRunnable(ShakeActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Clears animationEnded; message 0 then stops the animation and sets it again.
   */
  public final void run()
  {
    this.activity.animationEnded = false;
    this.activity.handler.sendEmptyMessage(0);
  }
}
