/*
 * Lets the keyboard's Go action on the confirm field submit the new password through
 * loadData(false); other editor actions are left to the system.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SetPwdEditorListener implements TextView.OnEditorActionListener {
    final SetPwdActivity activity;

    SetPwdEditorListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.loadData(false);
            handled = true;
        }
        return handled;
    }
}
