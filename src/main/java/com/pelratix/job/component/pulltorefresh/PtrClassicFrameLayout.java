/*
 * Thin subclass of PtrFrame that adds only its two constructors. All pull handling and the header
 * come from PtrFrame.
 */
package com.pelratix.job.component.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh frame the layouts use, with its text header.
 */
public class PtrClassicFrameLayout extends PtrFrame {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }
}
