package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Stand-in for the pull-to-refresh list view: a list (id android.R.id.list) under a progress
 * header. Pulling down by 64 dp while the list is at its top starts a refresh (shows the header
 * and calls the listener); onRefreshComplete() ends it.
 */
public class PullToRefreshListView extends LinearLayout {
	private static final int PULL_DISTANCE_DP = 64;

	/** Receives the pull-down gesture. */
	public interface OnRefreshListener {
		void onPullDown();
	}

	private final ProgressBar header;
	private final ListView listView;
	private final float pullDistance;
	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(final Context context) {
		super(context);
		setOrientation(VERTICAL);
		header = new ProgressBar(context);
		header.setIndeterminate(true);
		header.setVisibility(GONE);
		final LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(header, headerParams);
		listView = new ListView(context);
		listView.setId(android.R.id.list);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
		listView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				trackPull(event);
				return false;
			}
		});
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Ends the refresh. */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	/**
	 * Only the distance between the down and up events counts here, and nothing moves while
	 * pulling; the Handmark list instead drags its header along with the move events before it
	 * refreshes.
	 */
	private void trackPull(final MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = isAtTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && event.getY() - downY >= pullDistance) {
				refreshing = true;
				header.setVisibility(VISIBLE);
				if (listener != null) {
					listener.onPullDown();
				}
			}
			downY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			break;
		default:
			break;
		}
	}

	private boolean isAtTop() {
		if (listView.getFirstVisiblePosition() > 0) {
			return false;
		}
		final View first = listView.getChildAt(0);
		return first == null || first.getTop() >= listView.getPaddingTop();
	}
}
