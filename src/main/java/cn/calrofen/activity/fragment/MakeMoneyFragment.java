/*
 * Builds the money-making page from the application's shared MakeMoneyInfo. onCreateView inflates
 * the layout, pads an odd task list to an even length, wires the four entry buttons and the task
 * grid to their click listeners, and sets up the banner. refreshBanner creates one pager page and
 * one indicator dot per banner image URL. BannerHandler and BannerPageChangeListener read this
 * fragment's package-visible pager, dot list, colors and handler to rotate the pages and recolor
 * the dots.
 */
package cn.calrofen.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.calrofen.activity.R;
import cn.calrofen.activity.adapter.MakeMoneyBannerAdapter;
import cn.calrofen.activity.adapter.MakeMoneyGvAdpt;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.activity.widget.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱界面
 *
 */
public final class MakeMoneyFragment extends Fragment{
	private View rootView; //加载布局
	/**
	 * Shared with the application, so edits to its task list, such as the placeholder, outlive
	 * this fragment.
	 */
	MakeMoneyInfo makeMoneyInfo;
	// 轮播栏相关
	ChildViewPager bannerPager;    // 广告播放栏
	private View bannerItemView;
	private MakeMoneyBannerAdapter bannerAdapter; // 广告播放栏适配器
	private ArrayList<View> bannerViews; // 广告播放栏Item集合
	private LinearLayout moveBar;
	/**
	 * Kept in the same order as bannerViews; its size is where the auto-scroll wraps back to page
	 * 0.
	 */
	ArrayList<ImageView> dotViews;	// 播放栏圆点图片集合
	int selectedDotColor = 0xFF2E3FD5;	// 广告播放栏圆点选中颜色
	int normalDotColor = 0xFF0092FB;	// 广告播放栏圆点正常颜色
	Handler bannerHandler;

	// 我要赚钱的4个按钮布局
	private LinearLayout signInLayout;	// 签到
	private LinearLayout generalizeLayout;	// 推广
	private LinearLayout giftLayout;		// 新人礼包
	private LinearLayout activityLayout;	// 活动

	//我要赚钱的网格布局
	private GridView gridView;	// 任务
	private MakeMoneyGvAdpt gridAdapter; // 任务适配器

	
	public MakeMoneyFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_makemoney, null);

		//获取全局的makeMoeyInfo
		makeMoneyInfo = ((ZqdrApplication) getActivity().getApplication()).getMakeMoneyInfo();
		// 任务数为奇数时补一个占位任务
		if(makeMoneyInfo.getTaskLists().size()%2 == 1){
			// Example: 5 tasks get a sixth placeholder so the grid's rows fill; because the list
			// is shared, a later onCreateView sees an even count and adds no second placeholder.
			List<TaskInfo> taskLists = makeMoneyInfo.getTaskLists();
			TaskInfo addTask = new TaskInfo();
			addTask.setIcon("local");
			addTask.setTitle("没有任务啦");
			// The type local makes MakeMoneyItemClickListener ignore taps on this entry.
			addTask.setType("local");
			addTask.setDesc("敬请期待哦");
			taskLists.add(addTask);
			makeMoneyInfo.setTaskLists(taskLists);
		}else {
			Logger.log("test", "makeMoneyInfo is Not NULL!!!!!!!!!!!!!");
		}


		//顶部轮播栏
		bannerPager = (ChildViewPager) rootView.findViewById(R.id.pager_makemoney_banner);

		// 我要赚钱的4个按钮布局部分
		signInLayout = (LinearLayout) rootView.findViewById(R.id.ll_makemoney_sign_in); 
		generalizeLayout =  (LinearLayout) rootView.findViewById(R.id.ll_makemoney_ll_generalize);  
		giftLayout = (LinearLayout) rootView.findViewById(R.id.ll_makemoney_ll_gift);
		activityLayout = (LinearLayout) rootView.findViewById(R.id.ll_makemoney_activity);

		signInLayout.setOnClickListener(new MakeMoneyClickListener(this));
		generalizeLayout.setOnClickListener(new MakeMoneyClickListener(this));
		giftLayout.setOnClickListener(new MakeMoneyClickListener(this));
		activityLayout.setOnClickListener(new MakeMoneyClickListener(this));

		//网格布局部分
		gridView = (GridView) rootView.findViewById(R.id.gv_makemoney);
		gridView.setFocusable(false);
		// The item listener uses the clicked position as an index into the task list, so the grid
		// has to show the tasks in list order.
		gridView.setOnItemClickListener(new MakeMoneyItemClickListener(this));  //任务选项监听事件





		// 顶部轮播栏监听事件
		bannerViews = new ArrayList<View>();
		dotViews = new ArrayList<ImageView>();
		moveBar = (LinearLayout) rootView.findViewById(R.id.ll_makemoneybanner_movebar);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

		// 广告栏Handler
		bannerHandler = new BannerHandler(this, getActivity().getMainLooper());
		// bannerHandler is built on the main looper just above, so the rotation messages run on
		// the UI thread; it must exist before this call, which posts the first message.
		refreshBanner(); // 刷新轮播栏


		//初始化网格适配器
		gridAdapter = new MakeMoneyGvAdpt(getActivity(), makeMoneyInfo);
		//适配器加载
		gridView.setAdapter(gridAdapter);
		return rootView;
	}

	/**
	 * 轮播图片
	 */
	private void refreshBanner() {
		// All three collections are cleared first, so a repeated call rebuilds the banner instead
		// of appending duplicate pages and dots.
		dotViews.clear();
		moveBar.removeAllViews();
		// 清空轮播栏Item
		bannerViews.clear();
		//获取全局的makeMoeyInfo
		if (makeMoneyInfo == null) {
			makeMoneyInfo = ((ZqdrApplication) getActivity().getApplication()).getMakeMoneyInfo();
		}
		if (makeMoneyInfo != null && makeMoneyInfo.getBannerImageUrls() != null) {
			// 填充轮播栏圆点图片
			for (int index = 0; index < makeMoneyInfo.getBannerImageUrls()
					.size(); index++) {
				bannerItemView = View.inflate(getActivity(),
						R.layout.layout_makemoney_banner, null);// 初始化广告播放栏Item
				ImageView dotImage = new ImageView(getActivity()); // 初始化广告播放栏Item上对应圆点图片
				// Dots are 20 by 20 pixels with a 10-pixel right margin and are laid out in a row
				// inside moveBar.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						20, 20);
				lp.setMargins(0, 5, 10, 5);
				dotImage.setLayoutParams(lp);
				dotImage.setBackgroundColor(normalDotColor);
				moveBar.addView(dotImage);
				bannerViews.add(bannerItemView);
				dotViews.add(dotImage);
			}
			// 将第一个圆点状态改为选中状态
			if (dotViews.size() > 0)
				dotViews.get(0).setBackgroundColor(selectedDotColor);

			// 初始化广告播放栏适配器
			bannerAdapter = new MakeMoneyBannerAdapter(getActivity(),
					makeMoneyInfo, bannerViews);
			bannerPager.setAdapter(bannerAdapter);
			// The first rotation comes after 3000 ms; BannerHandler then reschedules itself every
			// 5000 ms.
			bannerHandler.sendEmptyMessageDelayed(1, 3000); // 三秒后开始轮播
		}
	}

}
