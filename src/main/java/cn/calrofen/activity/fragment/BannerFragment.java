/*
 * Shows one banner page chosen by an index. onCreateView inflates the banner layout and reads page
 * back from the arguments. For indexes 0 to 3 it sets one of four backgrounds and hides the login
 * row. The login text opens GoLognAct and finishes the host activity. Register shows a wait dialog
 * and calls MakeMoneyRequester when the network is available, and otherwise shows a toast.
 */
package cn.calrofen.activity.fragment;

import android.content.Intent;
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

public final class BannerFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private DisplayMetrics metrics;
	private LinearLayout backgroundLayout;
	private LinearLayout loginLayout;
	private TextView loginText;
	private Button registerButton;
	private int page;
	/**
	 * page is expected to be 0 to 3. Other values leave the background and login row as the layout
	 * defines them. It is also kept in the arguments, which the system hands back when it recreates
	 * the fragment through the no-argument constructor.
	 */
	public BannerFragment(int page) {
		this.page = page;
		Bundle args = new Bundle();
		args.putInt("page", page);
		setArguments(args);
	}
	/**
	 * Used when the system recreates the fragment; onCreateView needs the arguments bundle set by
	 * the other constructor and throws if getArguments() is null.
	 */
	public BannerFragment() {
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
			// Finishing the host activity removes it from the back stack, so going back from the
			// login screen does not return to these banners.
			startActivity(new Intent(this.getActivity(), GoLognAct.class));
			this.getActivity().finish();
			break;
		case R.id.bt_lunbo_register:
			// The dialog is shown here and handed to the requester; this fragment keeps no
			// reference to it.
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
		// Inflated with a null parent, so the root's layout parameters are not applied and
		// container goes unused.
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
		// Reread on each view creation, so a recreated fragment uses the value given to its
		// original constructor.
		this.page = getArguments().getInt("page");
		this.backgroundLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_lunbo_bg));
		this.loginLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_lunbo_denglu));
		this.loginText = ((TextView) this.rootView.findViewById(R.id.bt_lunbo_logn));
		this.registerButton = ((Button) this.rootView.findViewById(R.id.bt_lunbo_register));
		this.loginText.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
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
			this.backgroundLayout.setBackgroundResource(R.drawable.lunbo4);
			this.loginLayout.setVisibility(View.GONE);
			break;
		}
		return this.rootView;
	}
}
