/*
 * Lets the keyboard's Go action submit the login form by calling loadData(false) on the login
 * activity; other editor actions are left to the system.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginSubmitListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.loadData(false);
            handled = true;
        }
        // True only for Go, which stops the keyboard's default action from also running.
        return handled;
    }
}
