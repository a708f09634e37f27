/*
 * Lets a property animator read and write a view's width and height through its layout params,
 * requesting a new layout on each write.
 */
package com.android.library.util;

import android.view.View;

/**
 * Gives property animators a width and height to animate: both go to the view's layout params.
 */
public class ViewWrapper {

    private final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public int getWidth() {
        // This is the requested size, which may be MATCH_PARENT or WRAP_CONTENT rather than
        // pixels.
        return view.getLayoutParams().width;
    }

    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
