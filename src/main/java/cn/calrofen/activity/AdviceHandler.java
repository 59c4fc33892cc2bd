/*
 * Reacts to the feedback result that AdviceSubmitTask posts, on the thread whose looper this
 * handler was created on. Message 0 means the server accepted the text and message 1 means it did
 * not. On success it appends two records, each stamped with the current time, to two separate
 * preference strings: the user's text and a fixed thank-you reply. It also adds matching
 * AdviceInfo entries to the application's in-memory lists, refreshes the adapter, hides the
 * keyboard, clears the input and scrolls to the newest row.
 */
package cn.calrofen.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.AdviceInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.DateUtil;

final class AdviceHandler extends Handler
{
  final AdviceAct activity;

  AdviceHandler(final AdviceAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        // Records are kept as one growing string in the form text, ampersandSeparator, timestamp,
        // hashSeparator. Each new record is appended after the earlier ones, and with an empty
        // store the first record starts the string.
        final String oldAdvices = PrefUtil.getString(activity.getApplicationContext(), AppSettings.adviceDataKey, "");
        final String noticeDate = DateUtil.nowDateTime();
        PrefUtil.putString(activity.getApplicationContext(), AppSettings.adviceDataKey, new StringBuilder(String.valueOf(oldAdvices))
          .append(activity.adviceText).append(AppSettings.ampersandSeparator).append(noticeDate).append(AppSettings.hashSeparator).toString());
        AdviceInfo info = new AdviceInfo();
        info.setNoticeDate(noticeDate);
        info.setNoticeDesc(activity.adviceText);
        activity.app.getAdvices().add(info);

        // The reply is stored under a second key and goes into getPendingAdvices, not getAdvices.
        // Its timestamp is taken by a separate call, so it can differ slightly from the user's.
        final String oldZqdrAdvices = PrefUtil.getString(activity.getApplicationContext(), AppSettings.adviceDataZqdrKey, "");
        final String zqdrNoticeDate = DateUtil.nowDateTime();
        PrefUtil.putString(activity.getApplicationContext(), AppSettings.adviceDataZqdrKey, new StringBuilder(String.valueOf(oldZqdrAdvices)).append("谢谢您的反馈").append(AppSettings.ampersandSeparator).append(zqdrNoticeDate)
          .append(AppSettings.hashSeparator).toString());
        AdviceInfo replyInfo = new AdviceInfo();
        replyInfo.setNoticeDate(zqdrNoticeDate);
        replyInfo.setNoticeDesc("谢谢您的反馈");
        activity.app.getPendingAdvices().add(replyInfo);
        activity.adviceAdapter.notifyDataSetChanged();
        InputMethodManager imm = (InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.adviceInput.setText("");
        // getCount() - 1 is the index of the last row; for example, 5 rows give position 4.
        activity.adviceList.setSelection(activity.adviceAdapter.getCount() - 1);
        break;
      case 1:
        Toast.makeText(activity, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
    }
  }
}
