/*
 * Moves focus to the registration password input on the keyboard's Next action and consumes that
 * action, so the default focus move does not also run.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterPasswordFocusListener implements TextView.OnEditorActionListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.passwordInput.requestFocus();
            handled = true;
        }
        return handled;
    }
}
