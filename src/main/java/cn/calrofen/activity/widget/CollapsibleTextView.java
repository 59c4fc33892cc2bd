package cn.calrofen.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice's text that folds to a few lines and unfolds when its toggle below is tapped. The
 * toggle shows only when the text is longer than the folded lines.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
	private static final int FOLDED_LINES = 3;
	private TextView descView;
	private TextView toggleView;
	private boolean folded = true;
	/**
	 * The date tells notices apart, so a reused row keeps its fold state only for the same notice.
	 */
	private String date;

	public CollapsibleTextView(Context context) {
		super(context);
		init(context);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		descView = new TextView(context);
		toggleView = new TextView(context);
		toggleView.setOnClickListener(this);
		addView(descView);
		addView(toggleView);
	}

	public void setDesc(CharSequence text, TextView.BufferType type, String date) {
		if (this.date == null || !this.date.equals(date)) {
			folded = true;
		}
		this.date = date;
		descView.setText(text, type);
		showFold();
	}

	/**
	 * The line count is known only once the text is measured, so the toggle is shown or hidden here.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int visibility = descView.getLineCount() > FOLDED_LINES ? VISIBLE : GONE;
		if (toggleView.getVisibility() != visibility) {
			toggleView.setVisibility(visibility);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onClick(View v) {
		folded = !folded;
		showFold();
	}

	private void showFold() {
		descView.setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
		toggleView.setText(folded ? "展开" : "收起");
	}
}
