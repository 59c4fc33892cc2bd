/*
 * Drives the resend countdown on the verification-code button. Each message 1 lowers countdown by
 * one, updates the label and schedules the next tick through activity.handler one second later.
 * When countdown reaches zero, it resets to 120 and re-enables the button and the phone field.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BindTimerHandler extends Handler
{

  final Bind_on_AccountAct activity;

  BindTimerHandler(final Bind_on_AccountAct activity, final Looper looper)
  {
    super(looper);
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        if (activity.countdown > 0) {
          --activity.countdown;
          activity.codeButton.setText(activity.countdown + "秒后再次获取");
          activity.handler.sendEmptyMessageDelayed(1, 1000L);
        }
        else
        {
          activity.countdown = 120;
          activity.codeButton.setText("获取验证码");
          activity.codeButton.setEnabled(true);
          activity.codeButton.setFocusable(true);
          activity.phoneInput.setEnabled(true);
        }
    }
  }
}
