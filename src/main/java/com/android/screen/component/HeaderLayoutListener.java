/*
 * Copies the header content's laid-out height into the pull list's threshold field; it has to wait
 * for layout because getHeight is 0 before the first pass.
 */
package com.android.screen.component;

import android.view.ViewTreeObserver;
import android.widget.ListView;

/** Takes a pull list's refresh threshold from its header's laid-out height, once. */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final ListView list;

	HeaderLayoutListener(ListView list) {
		this.list = list;
	}

	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		if (list instanceof XListView) {
			XListView x = (XListView) list;
			x.headerHeight = x.headerContent.getHeight();
		} else {
			WListViewWithPull w = (WListViewWithPull) list;
			w.pullRefreshHeight = w.headerContent.getHeight();
		}
		// Removed after the first call, so the threshold comes from the first completed layout
		// only.
		list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
