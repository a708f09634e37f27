/*
 * Debounced reload on the phone verification screen: each tap calls activity.loadData(false), the
 * same call VerifyEditorActionListener makes.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class ReloadClickListener extends DebouncedClickListener {
    final VerifyPhoneActivity activity;

    ReloadClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.loadData(false);
    }
}
