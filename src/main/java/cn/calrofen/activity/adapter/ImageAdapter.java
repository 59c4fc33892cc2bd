/*
 * Supplies one image cell per entry of a string array for a detail gallery. Each getView inflates
 * a fresh cell and sizes its ImageView from the screen width. It then starts an ImageLoader
 * request whose ImageLoadRotateListener receives this row's progress bar, position and image view.
 */
package cn.calrofen.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.calrofen.activity.R;
import cn.calrofen.activity.util.UrlUtil2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**任务详情图片适配器**/
public class ImageAdapter extends BaseAdapter 
{
	/**图片Urls**/
	private String[] imageUrls;
	int[] imageRotatorswichs;
    /**上下文模型**/
    private Context mContext;
    private int mGalleryItemBackground;
    /**baseUrl 基地址**/
    private String baseUrl;
	/**
	 * getView casts this context to Activity, so it must be one.
	 */
	public ImageAdapter(Context context, String baseUrl, String[] imageUrls) 
	{
		this.mContext = context;
		this.imageUrls = imageUrls;
		this.baseUrl = baseUrl;
	}

	@Override
	public int getCount() 
	{
		// The array must not be null; its length is the row count.
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the raw entry from the array, not the URL built from it.
		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		//实例化控件容器
		convertView = View.inflate(mContext, R.layout.layout_advertisementdetail_item, null);
		// 根据控件ID获取控件对象
		ImageView mImageView = (ImageView) convertView.findViewById(R.id.iv_gamexiangqing_jietu);
		// The convertView argument is not reused; a new cell is inflated on each call, so the
		// progress bar and image view handed to the listener belong to this row alone.
		final ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.iv_gamexiangqing_progressBar);
		//设置Gallery控件适配模式
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		//获取屏幕得宽度
        int displayWidth = ((Activity) mContext).getResources().getDisplayMetrics().widthPixels;
        //计算图片需要显示的宽度
        int imageWidth = displayWidth / 3;
        //ImageView LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, (int) (imageWidth * 1.0 / 480 * 800));
        //设置ImageView的LayoutParams
        mImageView.setLayoutParams(params);
        // Sizing above, traced: on a 1080-pixel-wide screen imageWidth is 1080 / 3 = 360 and the
        // height is 360 / 480 * 800 = 600. The request URL comes from baseUrl and the array entry
        // through UrlUtil2.buildUrl.
        ImageLoader.getInstance().displayImage(UrlUtil2.buildUrl(baseUrl, imageUrls[position]), 
        		                                                                      mImageView,
        		                                                                      setImageOptions(),
        		                                                                      new ImageLoadRotateListener(ImageAdapter.this, progressBar, position, mImageView));
		return convertView;
	}
	
	/**
     * 初始化ImageLoader options图片配置选项
     * @param 无
     * @return options DisplayImageOptions对象
     * */
    public DisplayImageOptions setImageOptions() 
    {
        // Caches in memory and on disk and scales exactly to the view, with no corner rounding,
        // unlike the list adapters.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
               .cacheInMemory(true)
               .cacheOnDisc(true)
               .imageScaleType(ImageScaleType.EXACTLY)
               .build();
        return options;
    }
}
