/*
 * On click, checks the network and the feedback text. When the network is up and the text has at
 * least two characters, it starts AdviceSubmitTask on a new thread; otherwise it shows a toast
 * explaining why.
 */
package cn.calrofen.activity;

import android.view.View;
import android.widget.Toast;

import cn.calrofen.activity.util.DeviceInfo;

final class AdviceSubmitClickListener implements View.OnClickListener
{
  final AdviceAct activity;

  AdviceSubmitClickListener(final AdviceAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The text is stored on the activity so the background task and AdviceHandler later read this
    // same value.
    activity.adviceText = activity.adviceInput.getText().toString();

    if (DeviceInfo.isNetworkAvailable(activity)) {

      if (activity.adviceText.length() < 2) {
        Toast.makeText(activity, "至少输入2个字", Toast.LENGTH_SHORT).show();
      }
      else {
        new Thread(new AdviceSubmitTask(this)).start();
      }
    }
    else
      Toast.makeText(activity, "请检查网络情况", Toast.LENGTH_SHORT).show();
  }
}
