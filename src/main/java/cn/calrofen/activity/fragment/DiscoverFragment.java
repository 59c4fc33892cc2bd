/*
 * Shows the discover screen with two tappable rows, one starting ShakeActivity and the other
 * GeneralizeAct. onCreateView inflates the layout and registers this fragment as the click
 * listener for both rows, and onClick picks the target by view id.
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.calrofen.activity.GeneralizeAct;
import cn.calrofen.activity.R;
import cn.calrofen.activity.ShakeActivity;

public final class DiscoverFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private LinearLayout tuiguangLayout;
	private LinearLayout huodongLayout;

	@Override
	public final void onClick(View view) {
		// Ids other than the two rows fall through the switch with no effect.
		switch (view.getId()) {
		case R.id.ll_discover_huodong:

			Intent intent2 = new Intent(getActivity(), ShakeActivity.class);
			startActivity(intent2);
			break;

		case R.id.ll_discover_tuiguang:
			Intent intent = new Intent(getActivity(), GeneralizeAct.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the container argument goes unused.
		this.rootView = View.inflate(this.getActivity(),
				R.layout.fragment_discover, null);

		huodongLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_discover_huodong);
		huodongLayout.setOnClickListener(this);
		tuiguangLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_discover_tuiguang);
		tuiguangLayout.setOnClickListener(this);

		return this.rootView;
	}

}
