/*
 * The tap goes to the list's own startLoadMore; any ListView that is not an XListView is cast to
 * WListViewWithPull, so only those two list types fit this listener.
 */
package com.android.screen.component;

import android.view.View;
import android.widget.ListView;

/** A tap on a pull list's footer loads the next page. */
final class FooterClickListener implements View.OnClickListener {
	private final ListView list;

	FooterClickListener(ListView list) {
		this.list = list;
	}

	public void onClick(View v) {
		if (list instanceof XListView) {
			((XListView) list).startLoadMore();
		} else {
			((WListViewWithPull) list).startLoadMore();
		}
	}
}
