/*
 * On message 1, refreshes the invite-friend list: it redraws the adapter, ends loading, passes
 * total (this page's size) to the list and increments page.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class GeneralizeHandler extends Handler
{
  final MyGeneralizeDetailAct activity;

  GeneralizeHandler(MyGeneralizeDetailAct activity)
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
    this.activity.listView.onLoadComplete();
    this.activity.listView.setResultSize(this.activity.total);
    this.activity.page++;
    // The choice uses all accumulated inviteFriends, not this page's total, so an empty later page
    // keeps the list visible.
    if (this.activity.inviteFriends.size() == 0)
    {
      this.activity.emptyView.setVisibility(View.VISIBLE);
      this.activity.listView.setVisibility(View.GONE);
      return;
    }
    this.activity.emptyView.setVisibility(View.GONE);
    this.activity.listView.setVisibility(View.VISIBLE);
  }
}
