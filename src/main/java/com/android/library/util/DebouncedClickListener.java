/*
 * Base click listener that forwards a click only when more than 1000 ms of uptime have passed
 * since this instance's previous click.
 */
package com.android.library.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 过滤快速点击事件，控件的点击事件，如button等等
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        // Set even for dropped clicks, so taps 800 ms apart keep being dropped.
        lastClickTime = currentTime;

        if (elapsedTime > 1000) {
            onDebouncedClick(v);
        }
    }


    public abstract void onDebouncedClick(View v);
}
