/*
 * Handles the keyboard action on the phone input. On IME_ACTION_NEXT it moves focus to the code
 * input, requests a verify code and reports the action handled. Any other action returns false,
 * which leaves it to the default handling.
 */
package com.pelratix.job.ui.position.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final VerifyPhoneActivity activity;

    PhoneEditorActionListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.codeInput.requestFocus();
            activity.requestVerifyCode();
            handled = true;
        }

        return handled;
    }
}
