/*
 * Children are created on the first layout after setAdapter and packed from x = 0, each at its
 * measured width. Dragging changes only the view's scroll offset, clamped between 0 and the
 * overhang of the last child.
 */
package cn.calrofen.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out all of its adapter's views left to right in one row, for the screenshots. A
 * horizontal drag scrolls the row within its content width.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private float lastX;

	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// Old children are dropped and the scroll is reset, so the next layout rebuilds from the
		// new adapter.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No selection is tracked: this returns null, and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// The views are made once per adapter, then each gets its own width at the row's height.
		if (getChildCount() == 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
			// maxX is how far the content passes the right edge: children ending at 900 in a
			// 600-wide view give 300, and content narrower than the view gives 0.
			int maxX = Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth());
			int x = getScrollX() + (int) (lastX - event.getX());
			scrollTo(Math.max(0, Math.min(x, maxX)), 0);
		}
		// lastX is updated on every event, ACTION_DOWN included, so a drag is measured from where
		// the finger went down.
		lastX = event.getX();
		// Returning true consumes every touch event, so the move events keep coming.
		return true;
	}
}
