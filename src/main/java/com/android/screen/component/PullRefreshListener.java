/*
 * Two callbacks, one for each pull direction.
 */
package com.android.screen.component;

/** What a pull list asks its screen for: a refresh after a pull-down, more rows after a pull-up. */
public interface PullRefreshListener {
	void onRefresh();

	void onLoadMore();
}
