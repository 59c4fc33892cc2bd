package cn.calrofen.activity;

import android.util.Log;

import cn.calrofen.dialog.WaitDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sign-in network failures are only logged and the wait dialog closes; the user sees no message.
 */
final class SignInErrorListener implements Response.ErrorListener
{
  final Sign_InAct activity;
  private final WaitDialog loadingDialog;

  SignInErrorListener(final Sign_InAct activity, WaitDialog loadingDialog)
  {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public final void onErrorResponse(VolleyError error){
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
    loadingDialog.cancel();
  }
}
