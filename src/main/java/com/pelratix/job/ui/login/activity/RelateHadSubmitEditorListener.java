package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RelateHadSubmitEditorListener implements TextView.OnEditorActionListener {
    final RelateHadAccountActivity activity;

    RelateHadSubmitEditorListener(RelateHadAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // GO on the password box submits the bind form. Other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.loadData(false);
            handled = true;
        }
        return handled;
    }
}
