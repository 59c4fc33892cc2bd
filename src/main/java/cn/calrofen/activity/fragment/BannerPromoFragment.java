/*
 * Renders one page of a four-page banner from the index kept in its arguments. onCreateView
 * inflates the banner layout, underlines the login text and sets a background for each index.
 * Pages 0 to 2 hide the login row and page 3 shows it. The login text starts GoLognAct and leaves
 * the host activity open. Register shows a wait dialog and calls MakeMoneyRequester when the
 * network is available, and otherwise shows a toast.
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.GoLognAct;
import cn.calrofen.activity.R;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.tool.ToastUtils;
import cn.calrofen.dialog.WaitDialog;
import cn.calrofen.net.util.MakeMoneyRequester;

public final class BannerPromoFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private DisplayMetrics metrics;
	private LinearLayout backgroundLayout;
	private LinearLayout loginLayout;
	private TextView loginText;
	private Button registerButton;
	private int page;
	/**
	 * page is also kept in the arguments, which the system hands back when it recreates the
	 * fragment through the no-argument constructor.
	 */
	public BannerPromoFragment(int page) {
		this.page = page;
		Bundle args = new Bundle();
		args.putInt("page", page);
		setArguments(args);
	}
	/**
	 * Used when the system recreates the fragment; onCreateView then depends on the arguments
	 * bundle set by the other constructor and throws if none exists.
	 */
	public BannerPromoFragment() {
	}
	private ZqdrApplication app;
	private UserBean user;
	private int screenWidth;
	private int screenHeight;
	private float density;
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_lunbo_logn:
			// The host activity is not finished, so going back from the login screen returns to
			// this banner.
			startActivity(new Intent(this.getActivity(), GoLognAct.class));
			break;
		case R.id.bt_lunbo_register:
			// Without network, no dialog is shown and no request is sent; the toast is the only
			// feedback.
			if (DeviceInfo.isNetworkAvailable(this.getActivity())) {
				WaitDialog listWaitDialog = new WaitDialog(
						this.getActivity(), null);
				listWaitDialog.show();
				MakeMoneyRequester.requestMakeMoneyCenter(this.getActivity(),
						listWaitDialog);
			} else {
				ToastUtils.showToast(this.getActivity(), "请检查网络");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = View.inflate(this.getActivity(),
				R.layout.fragment_lunbo, null);
		this.app = (ZqdrApplication) getActivity().getApplication();
		this.user = app.getUserBean();
		this.metrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(this.metrics);
		this.screenWidth = this.metrics.widthPixels;
		this.screenHeight = this.metrics.heightPixels;
		this.density  = this.metrics.density;
		// Reread so that a recreated fragment uses the value from its original construction.
		this.page = getArguments().getInt("page");
		this.backgroundLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_lunbo_bg));
		this.loginLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_lunbo_denglu));
		this.loginText = ((TextView) this.rootView.findViewById(R.id.bt_lunbo_logn));
		// setFlags replaces every paint flag with the underline flag alone, which clears
		// anti-aliasing; the next line turns it back on.
		this.loginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.loginText.getPaint().setAntiAlias(true);
		this.registerButton = ((Button) this.rootView.findViewById(R.id.bt_lunbo_register));
		this.loginText.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
		// With no default case, an index outside 0 to 3 keeps the layout's own background and
		// login row visibility.
		switch (this.page) {
		case 0:
			this.backgroundLayout.setBackgroundResource(R.drawable.lunbo1);
			this.loginLayout.setVisibility(View.GONE);
			break;
		case 1:
			this.backgroundLayout.setBackgroundResource(R.drawable.lunbo2);
			this.loginLayout.setVisibility(View.GONE);
			break;
		case 2:
			this.backgroundLayout.setBackgroundResource(R.drawable.lunbo3);
			this.loginLayout.setVisibility(View.GONE);
			break;
		case 3:
			this.backgroundLayout.setBackgroundResource(R.drawable.lunbo4_1);
			this.loginLayout.setVisibility(View.VISIBLE);
			break;
		}
		return this.rootView;
	}
}
