/*
 * The default onLoadMore forwards to onLoadNextPage, so a list that only knows LoadMoreListener
 * still reaches the implementer's next-page code.
 */
package com.android.screen.component;

/** A list's scroll callback: the next page when the list settles at its end, and the speed changes of a fling. */
public interface IScrollViewCallback extends LoadMoreListener {
	void onLoadNextPage();

	void onCallMinSpeed();

	void onCallMaxSpeed();

	void onCallFlingSpeed();

	default void onLoadMore() {
		onLoadNextPage();
	}
}
