/*
 * Runs on the UI thread and acts on message 1 only: it redraws the adapter, ends the list's
 * loading state, passes this page's size to the list, increments page, then shows either the list
 * or the empty-result view.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AccountDetailHandler extends Handler
{
  final MyAccountDetail detail;

  AccountDetailHandler(MyAccountDetail detail)
  {
    this.detail = detail;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 1:
    }
    this.detail.adapter.notifyDataSetChanged();
    this.detail.listView.onLoadComplete();
    this.detail.listView.setResultSize(this.detail.resultSize);
    this.detail.page++;
    // The empty view is chosen from all accumulated infos, so an empty later page keeps the list
    // visible.
    if (this.detail.infos.size() == 0)
    {
      this.detail.resultCount.setVisibility(View.VISIBLE);
      this.detail.listView.setVisibility(View.GONE);
      return;
    }
    this.detail.resultCount.setVisibility(View.GONE);
    this.detail.listView.setVisibility(View.VISIBLE);
  }
}
