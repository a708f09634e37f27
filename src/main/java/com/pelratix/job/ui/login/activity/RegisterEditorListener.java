/*
 * On the keyboard's Next action, moves focus to the code input and immediately calls sendCode, so
 * a code request is sent without tapping the send button; the action is then consumed.
 */
package com.pelratix.job.ui.login.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterEditorListener implements TextView.OnEditorActionListener {
    final RegisterActivity activity;

    RegisterEditorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Focus moves before sendCode runs, so the cursor is already in the code field even if
            // sendCode rejects the phone number.
            activity.codeInput.requestFocus();
            activity.sendCode();
            handled = true;
        }
        return handled;
    }
}
