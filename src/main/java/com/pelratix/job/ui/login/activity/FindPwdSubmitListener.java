/*
 * Lets the keyboard's Go action submit the password-recovery form by calling the activity's
 * loadData with false; any other editor action is left unhandled so the system's default behaviour
 * still applies.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FindPwdSubmitListener implements TextView.OnEditorActionListener {
    final FindPwdActivity activity;

    FindPwdSubmitListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.loadData(false);
            handled = true;
        }
        // Returning true consumes the Go action, so the keyboard's own default handling does not
        // also run.
        return handled;
    }
}
