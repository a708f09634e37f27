/*
 * Lays out a header above a subclass-made view in one LinearLayout and runs the pull cycle from
 * touch events. OverscrollHelper calls pullBy while the user drags, dispatchTouchEvent decides on
 * release, and onRefreshComplete closes the header after the listener's work. The refreshing flag
 * is the shared state; while it is set, both pulls and releases are ignored.
 */
package com.android.screen.component.refreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.screen.component.PullHeaderView;

/**
 * A pull-to-refresh container: the pull header (the lists' PullHeaderView) over the refreshable view that a subclass
 * makes. A drag past the start of the view (reported by OverscrollHelper) opens the header; let go beyond its
 * refresh height, it refreshes (the listener is told) until onRefreshComplete, else it closes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		/**
		 * Only the start side is checked, by pullBy.
		 */
		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}
	}

	public enum AnimationStyle { ROTATE, FLIP }

	public enum Orientation { VERTICAL, HORIZONTAL }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T refreshableView;
	private PullHeaderView header;
	private Mode mode;
	private OnRefreshListener<T> listener;
	/**
	 * True from setRefreshing until the delayed run of onRefreshComplete.
	 */
	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		this(context, Mode.PULL_FROM_START);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, Mode.PULL_FROM_START);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, mode, AnimationStyle.ROTATE);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		super(context);
		init(context, null, mode);
	}

	private void init(Context context, AttributeSet attrs, Mode mode) {
		this.mode = mode;
		// Both abstract calls here run inside the superclass constructor, before the subclass's
		// own fields are set, so they must not depend on them.
		setOrientation(getPullToRefreshScrollDirection() == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
		header = new PullHeaderView(context);
		addView(header, new LayoutParams(-1, -2));
		// Assigned before its addView, so the override below recognises it and does not try to add
		// it into itself.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(-1, -1));
	}

	/** The views a layout puts in this container go into the refreshable view, under the header. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Any other child goes into the refreshable view, whose cast needs it to be a ViewGroup.
		// The header and the refreshable view are the only direct children.
		if (child == header || child == refreshableView) {
			super.addView(child, index, params);
		} else {
			((ViewGroup) refreshableView).addView(child, index, params);
		}
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullEnd();

	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Shows the header refreshing and tells the listener. */
	public final void setRefreshing() {
		refreshing = true;
		// State 2 is the refreshing one, next to 0 and 1 set by pullBy. The height set below also
		// snaps an overshoot back to exactly the refresh height.
		header.setState(2);
		header.setVisiableHeight(refreshHeight());
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	/** Ends a refresh: after delayMillis the header closes and shows the given state (0 pull) again. */
	public final void onRefreshComplete(final int headerState, long delayMillis) {
		// Until the delay passes, refreshing stays true, so pulls and releases are ignored.
		postDelayed(new Runnable() {
			public void run() {
				refreshing = false;
				header.setState(headerState);
				header.setVisiableHeight(0);
			}
		}, delayMillis);
	}

	/** Opens the header by a drag of so many pixels past the start of the view. */
	final void pullBy(int distance) {
		if (refreshing || !mode.permitsPullFromStart()) {
			return;
		}
		header.setVisiableHeight(header.getVisiableHeight() + distance);
		// Each call adds to the open height. The state becomes 1 once the height reaches the
		// refresh height and 0 below it; for example, 100 px open at density 2 (refresh height
		// 120) stays 0.
		header.setState(header.getVisiableHeight() >= refreshHeight() ? 1 : 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Only a release with the header open matters; the event is passed on to the children
		// either way.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !refreshing && header.getVisiableHeight() > 0) {
			if (header.getVisiableHeight() >= refreshHeight()) {
				setRefreshing();
			} else {
				header.setVisiableHeight(0);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private int refreshHeight() {
		// 60 dp in pixels, for example 120 at density 2.0; the cast drops any fraction.
		return (int) (60 * getResources().getDisplayMetrics().density);
	}
}
