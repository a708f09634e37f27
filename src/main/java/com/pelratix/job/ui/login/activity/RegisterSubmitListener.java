/*
 * Lets the keyboard's Go action submit the registration form by calling loadData(false) on the
 * register activity; other editor actions are left to the system.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterSubmitListener implements TextView.OnEditorActionListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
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
