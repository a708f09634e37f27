/*
 * Base item listener that forwards a row tap only when more than 1000 ms of uptime have passed
 * since this instance's previous tap.
 */
package com.android.library.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 过滤快速点击事件，listView的item事件
 */
public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener{
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        // Recorded before the check, even for dropped taps. One timer covers every row, so tapping
        // another row within a second is dropped too.
        lastClickTime = currentTime;

        if (elapsedTime > 1000) {
            onDebouncedItemClick(parent, view, position, id);
        }
    }

    /**
     * 与上次点击间隔超过1秒时调用，参数同 onItemClick
     */
    public abstract void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id);
}
