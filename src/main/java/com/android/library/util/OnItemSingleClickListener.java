/*
 * AdapterView item-click listener that passes a click on to onItemSingleClick only when more than
 * MIN_CLICK_INTERVAL ms of uptime have passed since the previous click on the same instance.
 */
package com.android.library.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

public abstract class OnItemSingleClickListener implements AdapterView.OnItemClickListener {

	private static final long MIN_CLICK_INTERVAL = 1000;

	private long mLastClickTime;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long currentTime = SystemClock.uptimeMillis();
		long elapsedTime = currentTime - mLastClickTime;
		// The time is stored even for dropped clicks. Clicks at t, t+600 and t+1200 ms therefore
		// pass only the first, because each gap is 600 ms.
		mLastClickTime = currentTime;
		if (elapsedTime > MIN_CLICK_INTERVAL) {
			onItemSingleClick(parent, view, position, id);
		}
	}

	public abstract void onItemSingleClick(AdapterView<?> parent, View view, int position, long id);
}
