/*
 * Handles the keyboard action on the verify-phone screen. IME_ACTION_GO calls loadData(false), as
 * ReloadClickListener does, and is reported handled. Any other action returns false and is left to
 * the default handling.
 */
package com.pelratix.job.ui.position.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class VerifyEditorActionListener implements TextView.OnEditorActionListener {
    final VerifyPhoneActivity activity;

    VerifyEditorActionListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.loadData(false);
            handled = true;
        }

        return handled;
    }
}
