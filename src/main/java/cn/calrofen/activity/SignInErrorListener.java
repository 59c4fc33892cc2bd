package cn.calrofen.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sign-in network failures are only logged; the user sees no message.
 */
final class SignInErrorListener implements Response.ErrorListener
{
  final Sign_InAct activity;

  SignInErrorListener(final Sign_InAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error){
    Log.e("TAG", ">>>>>>>" + error.getMessage(), error);
  }
}
