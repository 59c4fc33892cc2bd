package cn.calrofen.activity.fragment;

import android.os.Handler;
import android.os.Message;

import cn.calrofen.activity.bean.LiftExpertInfo;

 final class LifeExpertHandler extends Handler {

    final LifeExpertFragment fragment;

    LifeExpertHandler(LifeExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 200){
            // Message 200 carries the new read count in arg1. It is applied to the item in obj,
            // the one it was read for.
            ((LiftExpertInfo) msg.obj).setReadNum(msg.arg1+"");
            fragment.adapter.notifyDataSetChanged();

        }
    }
}
