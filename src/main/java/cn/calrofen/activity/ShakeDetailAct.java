/*
 * Shows one shake result passed in the intent as "shakeInfo": its image, its text and a random
 * message. It also builds a share URL. Opening the screen appends the result's id and a comma to
 * the stored seen-ids string that ShakeActivity sends with its next request.
 * ShakeDetailClickListener gets the activity and can reach shareUrl, shareTitle, shareSummary and
 * wxApi as package-private fields. go_angin leaves through finish, which sets the exit animation.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.bean.ShakeInfo;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.ResourceUtils;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShakeDetailAct extends BaseActivity {

	public void go_angin(View view) {
		finish();
	}

	ShakeInfo shakeInfo;

	String shareUrl;
	String shareTitle;
	String shareSummary;
	
	IWXAPI wxApi;

	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish, so it sets the transition for this exit.
		overridePendingTransition(R.anim.in_to_left, R.anim.right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shakedetail);

		shareTitle = ResourceUtils.getString(getBaseContext(), R.string.yaoyiyao_title);
		shareSummary = ResourceUtils.getString(getBaseContext(), R.string.yaoyiyao_summary);

		wxApi = WXAPIFactory.createWXAPI(this.getBaseContext(), "YOUR_WEIXIN_APP_ID", false);
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
		
		// The extra must be present; if it is missing, shakeInfo is null and getId throws.
		shakeInfo = (ShakeInfo) getIntent().getSerializableExtra("shakeInfo");
		String id = shakeInfo.getId();
		String ids = PrefUtil.getString(this, AppSettings.jokeIdsKey, "");
		// For example, a stored "3," and id "7" become "3,7,"; an id shown twice is appended
		// twice.
		PrefUtil.putString(this, AppSettings.jokeIdsKey, ids + id + ",");
		
		shareUrl = UrlUtil2.buildUrl(shakeInfo.getBaseUrl(), shakeInfo.getHtml());
		// The id is added as a query parameter after the built base and html path, for example
		// "...?id=7".
		shareUrl = shareUrl + "?id=" + id;
		View shareButton = this.findViewById(R.id.bt_shake_share);
		shareButton.setOnClickListener(new ShakeDetailClickListener(this));
		
		ImageView image = (ImageView) this.findViewById(R.id.iv_joke);
		TextView textView = (TextView) this.findViewById(R.id.tv_joke);
		
		ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(shakeInfo.getBaseUrl(), shakeInfo.getImage()), image);
		textView.setText(shakeInfo.getContent());
		
		TextView wenanTextView = (TextView) findViewById(R.id.tv_shakedetail_wenan);
		// Math.random() is in [0, 1), so index is 0 to 9 and shakeMessages needs at least ten
		// entries.
		int index = (int) (Math.random()*10);
		wenanTextView.setText(AppSettings.shakeMessages[index]);

	}
}
