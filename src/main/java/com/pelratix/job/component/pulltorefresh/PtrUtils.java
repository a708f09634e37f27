/*
 * Static helpers that can serve as the body of checkCanDoRefresh; canRefresh simply delegates to
 * canPullDown.
 */
package com.pelratix.job.component.pulltorefresh;

import android.view.View;

public class PtrUtils {

    /**
     * A pull may start when the content is at its top.
     */
    public static boolean canPullDown(PtrFrame frame, View content, View header) {
        // canScrollVertically(-1) is false at the top, so missing content or content already at
        // its top allows the pull.
        return content == null || !content.canScrollVertically(-1);
    }

    public static boolean canRefresh(PtrFrame frame, View content, View header) {
        return canPullDown(frame, content, header);
    }
}
