/*
 * Passes a click on its view to the static Sign_InAct.signIn, together with the stored activity.
 */
package cn.calrofen.activity;

import android.view.View;

final class SignInClickListener implements View.OnClickListener
{
  final Sign_InAct activity;

  SignInClickListener(final Sign_InAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {Sign_InAct.signIn(activity);}
}
