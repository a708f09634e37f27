/*
 * A stateless static helper: callers pass their overScrollBy values together with the container to
 * open.
 */
package com.android.screen.component.refreshscrollview;

/** Hands a refreshable view's over-scroll on to its pull-to-refresh container. */
final class OverscrollHelper {
	private OverscrollHelper() {
	}

	/**
	 * A finger dragging the view past its start (scroll + delta below minScroll less the fuzzy threshold) opens the
	 * container's header by half the overshoot, at most the view's size; flings and the end do nothing.
	 */
	static void overScrollBy(PullToRefreshBase<?> view, int delta, int scroll, int minScroll, int scrollRange,
			int fuzzyThreshold, int size, boolean isTouchEvent) {
		// Example: minScroll 0, threshold 10, scroll 0 and delta -50 give next -50, which is below
		// -10, so the header opens by min((0 - 10 + 50) / 2, size) = min(20, size).
		int next = scroll + delta;
		if (isTouchEvent && next < minScroll - fuzzyThreshold && view.isReadyForPullStart()) {
			view.pullBy(Math.min((minScroll - fuzzyThreshold - next) / 2, size));
		}
	}
}
