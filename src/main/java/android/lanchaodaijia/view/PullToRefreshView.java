/*
 * Stacks its children vertically under a header text view put first at height 0, so child 1 must
 * be the scrolling list. A downward drag that starts while the list is at its top is taken over
 * and grows the header up to 60 dp. On release a fully shown header starts a refresh, and a
 * shorter pull hides it. While refreshing, drags are ignored until onHeaderRefreshComplete()
 * collapses the header.
 */
package android.lanchaodaijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A list under a header that a pull from the list's top shows; releasing it fully shown refreshes. */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	private final TextView header;
	/**
	 * Field initialisers run after super(), so getResources works here; at density 1 this is 60
	 * pixels.
	 */
	private final int headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
	private OnHeaderRefreshListener listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.listener = listener;
	}

	private void showHeader(int height) {
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		// downY comes from the down event. Returning true takes the rest of the gesture from the
		// list, but only while the list cannot scroll further up.
		return !refreshing && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() > downY
				&& !getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamped to 0..headerHeight. From a down at y 50, a release at 80 gives 30, short of 60,
		// so the header hides; a release at 400 gives 60 and refreshes.
		int pulled = (int) Math.max(0, Math.min(event.getY() - downY, headerHeight));
		if (!refreshing && event.getAction() == MotionEvent.ACTION_MOVE) {
			showHeader(pulled);
		} else if (!refreshing && event.getAction() == MotionEvent.ACTION_UP) {
			refreshing = pulled == headerHeight;
			showHeader(refreshing ? headerHeight : 0);
			if (refreshing) {
				// A listener must have been set before a full pull.
				listener.onHeaderRefresh(this);
			}
		}
		return true;
	}

	/** Shows text as the last update. */
	public void onHeaderRefreshComplete(String text) {
		// Only changes the text; refreshing stays true until the no-argument form is called.
		header.setText(text);
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		showHeader(0);
	}
}
