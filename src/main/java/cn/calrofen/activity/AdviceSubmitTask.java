/*
 * Sends the feedback on a background thread as a GET request carrying the user's IMEI, UUID and
 * URL-encoded text. It then reports the outcome to the activity's handler as an empty message, so
 * the UI work happens on that handler's thread rather than here.
 */
package cn.calrofen.activity;

import android.app.Activity;

import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.tool.ResultParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

final class AdviceSubmitTask implements Runnable
{
  final AdviceSubmitClickListener owner;

  AdviceSubmitTask(final AdviceSubmitClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Activity activity = owner.activity;
    String adviceText = owner.activity.adviceText;
    final UserBean userBean = ((ZqdrApplication)activity.getApplication()).getUserBean();
    String content;
    try {
      content = URLEncoder.encode(adviceText, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // If UTF-8 is reported as unsupported, the raw text goes into the query string without
      // encoding.
      content = adviceText;
    }
    final String url = "http://www.service.example//android/app/giveFeedback.do?imei=" + userBean.getImei()
      + "&u=" + userBean.getUuid() + "&content=" + content;
    // A null parse result is handled like a flag other than "true": both send message 1.
    final JSONObject jsonObject = ResultParser.parseResult(cn.calrofen.activity.util.HttpUtil.get(url));

    // message 0: submitted, message 1: failed
    if (jsonObject != null)
    {
      // optString gives "" for a missing flag and "true" for a JSON boolean true.
      if (jsonObject.optString("flag").equals("true")) {
        owner.activity.handler.sendEmptyMessage(0);
      } else {
        owner.activity.handler.sendEmptyMessage(1);
      }
    }
    else owner.activity.handler.sendEmptyMessage(1);
  }
}
