/*
 * When the timer fires, it cancels that same timer and sets the activity's firstBackPress back to
 * true.
 */
package cn.calrofen.activity;

import java.util.Timer;
import java.util.TimerTask;

final class TimerCompleteTask extends TimerTask
{
  final MainActivity activity;
  private final Timer timer;

  TimerCompleteTask(MainActivity activity, Timer timer)
  {
    this.activity = activity;
    this.timer = timer;
  }

  public final void run()
  {
    this.timer.cancel();
    this.activity.firstBackPress = true;
  }
}
