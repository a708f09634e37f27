/*
 * Single-method callback; IScrollViewCallback extends it and supplies a default.
 */
package com.android.screen.component;

/** Called when a list settles at its last row and wants the next page. */
public interface LoadMoreListener {
	void onLoadMore();
}
