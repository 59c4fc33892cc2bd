/*
 * A ListView that measures itself at its full content height, so that all rows show inside a
 * scrolling parent.
 */
package cn.calrofen.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*
 * 在scrollview中显示listview
 * 解决了嵌套scrollview中listview只显示单行的问题
 */
public class ChildListView extends ListView {

	public ChildListView(Context context) {
		super(context);
	}

	public ChildListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ChildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * 以最大高度测量，使列表完整展开
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
		// fit; the result, 536870911, is effectively unbounded under AT_MOST.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}


}
