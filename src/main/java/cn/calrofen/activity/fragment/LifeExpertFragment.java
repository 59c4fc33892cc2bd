/*
 * Lists life expert items loaded through the base list fragment, and shares them with the
 * application object and an adapter. onCreate registers the fragment as its own callback and
 * starts loading page 1 with a Gson type for List<LiftExpertInfo>. onCancel copies the inherited
 * items into expertList, stores them on the application and refreshes the adapter. MainActivity
 * calls onDone, which starts a FlagCheckRunnable on a new thread, and LifeExpertHandler applies
 * results back on the fragment's thread.
 */
package cn.calrofen.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.calrofen.activity.MainActivity;
import cn.calrofen.activity.R;
import cn.calrofen.activity.adapter.LifeExpertAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.LiftExpertInfo;
import cn.calrofen.activity.callback.OnCancelListener;
import cn.calrofen.activity.callback.OnDoneListener;
import cn.calrofen.activity.receiver.ZqdrReceiver;
import cn.calrofen.activity.util.DateUtil;
import cn.calrofen.activity.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LifeExpertFragment<T> extends BaseListFragment<T> implements OnDoneListener, OnCancelListener{

    private View rootView;

    private ListView listView;
    List<LiftExpertInfo> expertList ;
    LifeExpertAdpt adapter;
    private boolean firstLoad = true;
	LiftExpertInfo selectedExpert;
    ZqdrApplication app;

    // 记录日期早于今天时返回true
    public static boolean isBeforeDay(String refreshTime, String today) {
        // Gives true when daysBetween returns a positive count from refreshTime to today; both
        // strings are parsed as yyyy-MM-dd.
        int num = ZqdrReceiver.daysBetween(DateUtil.parseDate(refreshTime, "yyyy-MM-dd"), DateUtil.parseDate(today, "yyyy-MM-dd"));
        Logger.log("test", "history--->"+refreshTime+"----today--->"+today+"---num--->"+num);
        if (num > 0) {
            return true;
        }
        return false;
    }

	public LifeExpertFragment(){
		expertList = new ArrayList<LiftExpertInfo>();
	}

	@Override
	public void onCancel() {
		firstLoad = false;
		// addAll appends, so each call adds the current items after any already held.
		expertList.addAll((Collection<? extends LiftExpertInfo>) items);
		((ZqdrApplication) getActivity().getApplication()).setExpertInfos(expertList);
		adapter.setBaseUrl(baseUrl);
		adapter.setLists(expertList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDone() {
        Logger.log("test","onResume----refersh!!");
        new Thread(new FlagCheckRunnable(LifeExpertFragment.this)).start();
	}

	/**
	 * Built with the fragment, so messages sent from worker threads run on the thread that
	 * constructed it, where the adapter can be changed.
	 */
	Handler handler = new LifeExpertHandler(LifeExpertFragment.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the list made in the constructor; the adapter below is built on this same list.
		expertList = new ArrayList<LiftExpertInfo>();
		this.setCallback(this);
		adapter = new LifeExpertAdpt(getActivity() , expertList , baseUrl);
		this.loadData("1", new LifeExpertTypeToken(LifeExpertFragment.this).getType());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_savemoney_life,
				null);
        app = (ZqdrApplication) getActivity().getApplicationContext();
		listView = (ListView) rootView.findViewById(R.id.lv_savemoney_life);
		listView.setOnItemClickListener(new LifeExpertItemClickListener(LifeExpertFragment.this));
		listView.setAdapter(adapter);
		// Static registration, so MainActivity's done events reach whichever LifeExpertFragment
		// created a view last.
		MainActivity.setDoneListener(LifeExpertFragment.this);

		return rootView;
	}

    @Override
    public void onResume() {
        super.onResume();
    }

}
