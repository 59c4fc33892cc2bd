/*
 * Shows a loading dialog with a message and a spinning image. InviteCodeDialog creates and shows
 * it while a request runs; the reply and error listeners cancel it when the request ends.
 */
package cn.calrofen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.R;

public final class WaitDialog extends Dialog
{
  private Context context;
  /**
   * A null message means onCreate shows the default loading text instead.
   */
  private String message;
  private View view;
  
  public WaitDialog(Context context, String message)
  {
    super(context, R.style.Dialog);
    this.context = context;
    this.message = message;
  }
  
  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_wait, null);
    TextView messageText = (TextView) view.findViewById(R.id.textView1);
    if (this.message == null) {
      this.message = "玩命加载中···";
    }
    messageText.setText(this.message);
    setContentView(this.view);
    setCanceledOnTouchOutside(false);//点击dialog之外的地方不会消失
    // The linear interpolator makes the image turn at a constant speed instead of easing in and
    // out.
    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.rote);
    animation.setInterpolator(new LinearInterpolator());
    ImageView spinner = (ImageView)findViewById(R.id.first_anmi);
    if (animation != null) {
      spinner.startAnimation(animation);
    }
  }
}
