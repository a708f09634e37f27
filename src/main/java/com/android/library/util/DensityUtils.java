/*
 * Multiplies dp by the display density and rounds: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
 */
package com.android.library.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the screen.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
