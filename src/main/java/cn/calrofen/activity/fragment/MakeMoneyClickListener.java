/*
 * Routes taps on the money page's four entry layouts to their screens: the clicked view's id picks
 * one activity, which is started from the fragment with its activity as the intent's context, and
 * other ids are ignored. The fragment attaches a separate instance to each layout, but all of them
 * share this one mapping.
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.view.View;

import cn.calrofen.activity.GeneralizeAct;
import cn.calrofen.activity.GiftBagAct;
import cn.calrofen.activity.R;
import cn.calrofen.activity.ShakeActivity;
import cn.calrofen.activity.Sign_InAct;

/**
 * 我要赚钱的4个button监听事件 
 */
final class MakeMoneyClickListener implements android.view.View.OnClickListener {
    final MakeMoneyFragment fragment;

    MakeMoneyClickListener(MakeMoneyFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
	switch (view.getId()) {
	default:
	    break;

	case R.id.ll_makemoney_sign_in:
	    Intent signInIntent = new Intent(fragment.getActivity(), Sign_InAct.class);
	    fragment.startActivity(signInIntent);
	    break;
	case R.id.ll_makemoney_ll_generalize:
	    Intent generalizeIntent = new Intent(fragment.getActivity(), GeneralizeAct.class);
	    fragment.startActivity(generalizeIntent);
	    break;
	case R.id.ll_makemoney_ll_gift:
	    Intent giftIntent = new Intent(fragment.getActivity(), GiftBagAct.class);
	    fragment.startActivity(giftIntent);
	    break;
	case R.id.ll_makemoney_activity:
	    Intent activityIntent = new Intent(fragment.getActivity(), ShakeActivity.class);
	    fragment.startActivity(activityIntent);
	    break;
	}
    }
}
