package android.lanchaodaijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a list. Pulling the list down from its top shows a header; a release with
 * the header fully shown refreshes, an earlier one hides it again.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	private final TextView header;
	private final int headerHeight;
	private OnHeaderRefreshListener listener;
	private String lastUpdate = "";
	private boolean refreshing;
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		showHeader(0, "");
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.listener = listener;
	}

	/** Shows shown pixels of the header, with text and the last update. */
	private void showHeader(int shown, String text) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = shown - headerHeight;
		header.setLayoutParams(params);
		header.setText(text + lastUpdate);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		return !refreshing && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() > downY
				&& !getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pulled = (int) Math.max(0, Math.min(event.getY() - downY, headerHeight));
		if (refreshing) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			showHeader(pulled, pulled < headerHeight ? "下拉刷新" : "松开刷新");
		} else if (event.getAction() == MotionEvent.ACTION_UP && pulled == headerHeight && listener != null) {
			refreshing = true;
			showHeader(headerHeight, "正在刷新...");
			listener.onHeaderRefresh(this);
		} else if (event.getAction() != MotionEvent.ACTION_DOWN) {
			showHeader(0, "");
		}
		return true;
	}

	/** Keeps text to show as the last update. */
	public void onHeaderRefreshComplete(String text) {
		lastUpdate = "\n" + text;
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		showHeader(0, "");
	}
}
