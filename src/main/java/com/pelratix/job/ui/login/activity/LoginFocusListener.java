/*
 * Moves focus from the login account field to the password input when the keyboard's Next action
 * fires, and consumes that action so the default focus move does not also run.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginFocusListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any action other than Next returns false and is left to the system.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.passwordInput.requestFocus();
            handled = true;
        }
        return handled;
    }
}
