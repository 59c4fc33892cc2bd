/*
 * Shows one coupon's details full screen from the CouponDetailInfo and base URL passed in the
 * launching intent. onCreate fills the icon, name, price, saving and deadline views, then wires
 * the collect and share buttons to their listener classes. Touching the content layout or pressing
 * back closes the screen. When a share reports completion through onComplete, the stored coupon id
 * is sent to the server through TaskRequest with this activity as the result listener.
 */
package cn.calrofen.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.callback.OnResultListener;
import cn.calrofen.activity.bean.CouponDetailInfo;
import cn.calrofen.activity.task.BitmapLoadTask;
import cn.calrofen.activity.tool.PrefUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.net.util.TaskRequest;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class CouponDetailZoom extends BaseActivity implements OnTouchListener,
		OnResultListener, IUiListener {

	/**
	 * Taken from the "couponDetailInfo" intent extra; onCreate reads it straight away, so the
	 * extra must be present before the activity starts.
	 */
	CouponDetailInfo mCouponDetailInfo;
	private ImageView mIvCoupondetailzoomIcon;
	private TextView mTvCoupondetailzoomName;
	private TextView mTvCoupondetailzoomPrice;
	private TextView mTvCoupondetailzoomSave;
	private TextView mTvCoupondetailzoomDate;
	private LinearLayout mLlZoom;
	ImageView mShoucang;
	ImageView mZoom_share;
	String mBaseUrl;
	String mTitle;
	int mWidth;
	int mHeight;
	String mCouponTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_coupondetail_item);
		mCouponDetailInfo = (CouponDetailInfo) getIntent().getSerializableExtra(
				"couponDetailInfo");
		mBaseUrl = getIntent().getStringExtra("baseUrl");
		// String concatenation turns a missing "title" extra into the literal text "null" followed
		// by the suffix.
		mTitle =  getIntent().getStringExtra("title") + "优惠券";
		mCouponTitle = mCouponDetailInfo.getTitle();
		mIvCoupondetailzoomIcon = (ImageView) findViewById(R.id.iv_coupondetailzoom_icon);
		mIvCoupondetailzoomIcon.setScaleType(ScaleType.FIT_XY);
		// The icon path is resolved against the base URL from the intent before it is handed to
		// the image loader.
		ImageLoader.getInstance().displayImage(
				UrlUtil2.buildUrl(mBaseUrl, mCouponDetailInfo.getIcon()), mIvCoupondetailzoomIcon);
		mTvCoupondetailzoomName = (TextView) findViewById(R.id.tv_coupondetailzoom_name);
		mTvCoupondetailzoomName.setText(mCouponDetailInfo.getTitle());
		mTvCoupondetailzoomPrice = (TextView) findViewById(R.id.tv_coupondetailzoom_price);
		mTvCoupondetailzoomPrice.setText("¥" + mCouponDetailInfo.getPrice());
		mTvCoupondetailzoomSave = (TextView) findViewById(R.id.tv_coupondetailzoom_save);
		mTvCoupondetailzoomSave.setText("省" + mCouponDetailInfo.getSave());
		mTvCoupondetailzoomDate = (TextView) findViewById(R.id.tv_coupondetailzoom_date);
		mTvCoupondetailzoomDate.setText("截止到" + mCouponDetailInfo.getDeadline());
		mLlZoom = (LinearLayout) findViewById(R.id.ll_zoom);
		mLlZoom.setOnTouchListener(this);
		mShoucang = (ImageView) findViewById(R.id.zoom_shoucang);
		// The null check comes before equals so a missing collected flag keeps the default
		// drawable; only the exact value "1" shows the pressed state.
		if (mCouponDetailInfo.getCollected() != null){
			if(mCouponDetailInfo.getCollected().equals("1"))
				mShoucang.setBackgroundResource(R.drawable.shoucang_press);
		}
		mZoom_share = (ImageView) findViewById(R.id.zoom_share);
		mShoucang.setOnClickListener(new CouponCollectClickListener(this));

		DisplayMetrics metric = new DisplayMetrics();
		metric = getResources().getDisplayMetrics();
		// Width and height are the screen's physical pixel size taken from the resource display
		// metrics.
		mWidth = metric.widthPixels; // 宽度
		mHeight = metric.heightPixels; // 高度

		 // A second load of the same icon is started here, separate from the image loader call
		 // above.
		 new BitmapLoadTask(mBaseUrl,mCouponDetailInfo.getIcon()).execute();
		 findViewById(R.id.zoom_share).setOnClickListener( new CouponShareClickListener(this));
	}

	@Override
	public final void onResult(String result) {
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back key event finishes the activity, but false is still returned, so the event is
		// reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The first touch event of any kind on the zoom layout, including the initial down, closes
		// the screen.
		Log.d("zoom", "finish");
		finish();
		return false;
	}

	@Override
	public void onComplete(Object response) {
		// The coupon id comes from preferences under couponIdKey and defaults to an empty string
		// when none has been stored.
		TaskRequest
				.requestTaskWithParams(
						this,
						"2",
						PrefUtil.getString(getBaseContext(), AppSettings.couponIdKey,
								""), "4", this);
		
	}

	@Override
	public void onError(UiError error) {
		
	}

	@Override
	public void onCancel() {
	}
}
