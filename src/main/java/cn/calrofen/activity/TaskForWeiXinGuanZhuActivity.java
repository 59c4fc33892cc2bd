/*
 * Displays a task to follow an official account, built from the taskInfo and baseUrl intent
 * extras. onCreate fills the icon, titles, reward, account name, WeChat number, text to send,
 * notice and guide from taskInfo, then maps the status code to a label. Nothing is sent to the
 * server here.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.TaskInfo;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 公众号关注任务界面
 */
public class TaskForWeiXinGuanZhuActivity extends BaseActivity { 
	private TextView statusView, titleView, rewardView, wxNameView, wechatNumView, replyView,
			noticeView, guideView ,nameView;
	private ImageView iconView;// 图标 
	private String baseUrl;
	private TaskInfo taskInfo;
	//在onCreate中接收任务详细信息，完成布局
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_taskforwxgz);
		// taskInfo is required: every view below reads it without a null check.
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		baseUrl = getIntent().getStringExtra("baseUrl");
		
		iconView = (ImageView) findViewById(R.id.iv_taskforwxgz_icon);//任务图标
		// 设置图标占比和大小
		int width = (int) (getResources().getDisplayMetrics().widthPixels * 70.0 / 480.0);

		// The icon is a square whose side is 70/480 of the screen width, e.g. 720 × 70 / 480 = 105
		// pixels.
		iconView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
		// The icon path is resolved against baseUrl before ImageLoader fetches it.
		ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, taskInfo.getIcon()), iconView);
		
		nameView = (TextView) findViewById(R.id.tv_Forwexingz_name);
		nameView.setText(taskInfo.getTitle()); 
		
		titleView = (TextView) findViewById(R.id.tv_weixinguanzhu_title);
		titleView.setText(taskInfo.getTitle()); 
		
		rewardView = (TextView) findViewById(R.id.tv_forweixinguanzhu_jiangli);
		rewardView.setText(taskInfo.getReward() + AppSettings.currencyName);
		// The title is wrapped in Chinese quotation marks, e.g. a title X gives 微信关注“X”.
		String weixinguanzhutongzhi="微信关注“"+taskInfo.getTitle()+"”";
		wxNameView = (TextView) findViewById(R.id.tv_forweixinguanzhu_wxguanzhuname);
		wxNameView.setText(weixinguanzhutongzhi);
		
		wechatNumView = (TextView) findViewById(R.id.tv_forweixinguanzhu_weixinNum);
		wechatNumView.setText(taskInfo.getWechat());
		
		replyView = (TextView) findViewById(R.id.tv_forweixinguanzhu_huifu);
		replyView.setText(taskInfo.getSend());
		
		String notice="1.您的手机已关注过“"+taskInfo.getTitle()+"”微信公众号，则无法获得奖励。";
		
		noticeView = (TextView) findViewById(R.id.tv_forweixinguanzhu_zhuyishixiang);
		noticeView.setText(notice);
		String guidePrefix="攻略：打开微信，通过“加添好友”功能，输入";
		String wechatLabel="微信号：";
		String guideMiddle="关注成功后，进入公众号输入";
		String guideSuffix="进行回复；得到提示后返回“赚钱达人”就能获得相应奖励啦~";
		// The guide is joined with no separators: prefix, title, 微信号：, WeChat number, middle part,
		// text to send, then suffix.
		String guide=guidePrefix+taskInfo.getTitle()+wechatLabel+taskInfo.getWechat()+guideMiddle+taskInfo.getSend()+guideSuffix;
		guideView = (TextView) findViewById(R.id.tv_forweixinguanzhu_gonglue);
		guideView.setText(guide);
		
		statusView = (TextView) this.findViewById(R.id.tv_weixinforguanzhu_wancheng);
		// status must be non-null because equals is called on it directly. An empty string or any
		// code outside "1" to "4" shows 已完成, whereas TaskForWXShareAct shows 已抢光 for an empty
		// status.
		if (taskInfo.getStatus().equals("1")) {
			statusView.setText("进行中");
		} else if (taskInfo.getStatus().equals("2")) {
			statusView.setText("马上抢");
		} else if (taskInfo.getStatus().equals("3")) {
			statusView.setText("已到量");
		} else if (taskInfo.getStatus().equals("4")) {
			statusView.setText("已抢光");
		} else {
			statusView.setText("已完成");
		}

	}

}
