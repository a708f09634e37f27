/*
 * Implementers get the standard onScroll and onScrollStateChanged calls as well as onXScroll,
 * which takes the view as its only argument.
 */
package com.android.screen.component;

import android.view.View;
import android.widget.AbsListView;

/** A scroll listener of the pull lists that also hears each frame of a header or footer spring-back. */
public interface OnXScrollListener extends AbsListView.OnScrollListener {
	void onXScroll(View view);
}
