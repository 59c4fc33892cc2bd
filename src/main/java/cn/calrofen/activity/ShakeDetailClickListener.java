/*
 * On click, reports the share task for the shown shake item through TaskRequest. It then saves
 * share type code 29905 and the item id in preferences. Finally it shares the activity's share
 * URL, title and summary as a web page through WXEntryActivity, with the app icon drawable.
 */
package cn.calrofen.activity;

import android.view.View;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.wxapi.WXEntryActivity;
import cn.calrofen.net.util.TaskRequest;

final class ShakeDetailClickListener implements View.OnClickListener {

    final ShakeDetailAct activity;

    ShakeDetailClickListener(ShakeDetailAct activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        TaskRequest.requestTaskWithParams(activity, "4", activity.shakeInfo.getId(), "3", null);
        PrefUtil.putInt(activity.getBaseContext(), AppSettings.shareTypeKey, 29905);
        PrefUtil.putString(activity.getBaseContext(), AppSettings.shakeIdKey, activity.shakeInfo.getId());
        WXEntryActivity.shareWebpage(true, activity.shareUrl, activity.wxApi, activity.shareTitle, activity.shareSummary, R.drawable.icon, activity.getBaseContext(), null);
    }
}
