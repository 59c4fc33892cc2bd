/*
 * Opens the detail screen for a clicked expert, passing the item and baseUrl as extras. It then
 * starts a read-count refresh on a new thread only when the date stored in preferences for that
 * item is before today. The key is built from the item id.
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.calrofen.activity.LifeExpertDetail;
import cn.calrofen.activity.bean.LiftExpertInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.DateUtil;
import cn.calrofen.activity.util.Logger;

 final class LifeExpertItemClickListener implements AdapterView.OnItemClickListener {

    final LifeExpertFragment fragment;

    LifeExpertItemClickListener(LifeExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // get the selected item
        Intent intent = new Intent(fragment.getActivity(), LifeExpertDetail.class);
        // position indexes expertList directly, so list rows must match it one to one; the item
        // stays on the fragment as selectedExpert.
        fragment.selectedExpert = (LiftExpertInfo) fragment.expertList.get(position);
        intent.putExtra("lifeexpterinfo", fragment.selectedExpert);
        intent.putExtra("baseUrl",fragment.baseUrl);
        fragment.startActivity(intent);

        //判断该产品阅读量能否增加
        String refreshTime = PrefUtil.getString(fragment.getActivity(),
                "canLifeReadNum" + fragment.selectedExpert.getId(), "1990-12-12");
        String today = DateUtil.today();
        if (LifeExpertFragment.isBeforeDay(refreshTime, today)) {
            Logger.log("test","开始刷新！！！");
            // Today is stored before the thread starts, so a second click the same day finds no
            // earlier date and skips the refresh; an unseen item uses the 1990-12-12 default.
            PrefUtil.putString(fragment.getActivity(), "canLifeReadNum" + fragment.selectedExpert.getId(), today);

            new Thread(new RefreshRunnable(LifeExpertItemClickListener.this)).start();

        }
    }
}
