/*
 * Applies a newly loaded page of exchange records on this handler's thread. It notifies the
 * adapter, ends the list's loading state, passes resultCount to the list and advances page by one.
 * It shows the empty view in place of the list when infos holds no items.
 */
package cn.calrofen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DuiHuanHandler extends Handler
{
  final DuiHuanDetail activity;

  DuiHuanHandler(final DuiHuanDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
      case 1:
        activity.adapter.notifyDataSetChanged();
        activity.listView.onLoadComplete();
        activity.listView.setResultSize(activity.resultCount);
        ++activity.page;
        if (activity.infos.size() == 0) {
          activity.emptyView.setVisibility(View.VISIBLE);
          activity.listView.setVisibility(View.GONE);
        } else {
          activity.emptyView.setVisibility(View.GONE);
          activity.listView.setVisibility(View.VISIBLE);
        }
    }
  }
}
