/*
 * On message 1, redraws the problem list after the response listener has appended new items; other
 * message codes are ignored.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Message;

final class NormalProblemHandler extends Handler
{
  final NormalProblemAct activity;

  NormalProblemHandler(NormalProblemAct activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 1:
    }
    this.activity.adapter.notifyDataSetChanged();
  }
}
