/*
 * Dismisses its bottom menu dialog when the cancel entry is clicked, reacting through the library
 * base class's onDebouncedClick hook rather than onClick.
 */
package com.pelratix.job.component.dialog;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class CancelClickListener extends DebouncedClickListener {
    final BottomMenuDialog owner;

    CancelClickListener(BottomMenuDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void onDebouncedClick(View debouncedclickview) {
        owner.dismiss();
    }
}
