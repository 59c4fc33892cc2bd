package cn.calrofen.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadListener for the next page when it is scrolled to its end, as
 * long as the last page came back full. onLoadComplete ends a load; until then no new load starts.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Rows per page, as the callers request them.
	 */
	private static final int PAGE_SIZE = 10;
	private OnLoadListener onLoadListener;
	private boolean hasMore = false;
	private boolean loading = false;

	public XListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * Takes the size of the last page. A full page means more rows may follow.
	 */
	public void setResultSize(int resultSize) {
		hasMore = resultSize >= PAGE_SIZE;
	}

	public void onLoadComplete() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && hasMore && !loading && onLoadListener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			loading = true;
			onLoadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
