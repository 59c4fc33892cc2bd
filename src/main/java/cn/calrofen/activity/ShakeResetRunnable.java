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
   * Clears sending; message 0 then stops the animation and sets it again.
   */
  public final void run()
  {
    this.activity.sending = false;
    this.activity.handler.sendEmptyMessage(0);
  }
}
