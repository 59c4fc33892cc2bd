/*
 * Joins the two halves of a shake, which may arrive in either order. Message 0 stops the animation
 * and marks it ended, and message 1 marks the result loaded. When both flags are set, it clears
 * them, allows shaking again, plays sound 2 and opens the detail screen with shakeInfo.
 */
package cn.calrofen.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class ShakeHandler extends Handler
{
  final ShakeActivity activity;

  ShakeHandler(ShakeActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      this.activity.phoneAnimation.stop();
      this.activity.animationEnded = true;
      break;
    case 1:
      this.activity.resultLoaded = true;
      break;
    default:
      break;
    }
    // show the result only once both the animation has ended and the response has arrived
    if ((this.activity.resultLoaded) && (this.activity.animationEnded))
    {
      this.activity.canShake = true;
      this.activity.resultLoaded = false;
      this.activity.animationEnded = false;
      this.activity.soundPlayer.play(2);
      Intent intent = new Intent(this.activity, ShakeDetailAct.class);
      intent.putExtra("shakeInfo", this.activity.shakeInfo);
      this.activity.startActivity(intent);
    }
  }
}
