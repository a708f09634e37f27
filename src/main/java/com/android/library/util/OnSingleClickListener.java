/*
 * View click listener with the same per-instance throttle, measured on the uptime clock, so
 * wall-clock changes do not affect it.
 */
package com.android.library.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

	private static final long MIN_CLICK_INTERVAL = 1000;

	private long mLastClickTime;

	@Override
	public void onClick(View v) {
		long currentTime = SystemClock.uptimeMillis();
		long elapsedTime = currentTime - mLastClickTime;
		mLastClickTime = currentTime;
		// The comparison is strict, so two clicks exactly 1000 ms apart drop the second. The first
		// click passes because mLastClickTime starts at 0.
		if (elapsedTime > MIN_CLICK_INTERVAL) {
			onSingleClickListener(v);
		}
	}

	public abstract void onSingleClickListener(View v);
}
