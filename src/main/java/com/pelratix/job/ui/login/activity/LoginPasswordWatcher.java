/*
 * Switches the login password field between centred and left-aligned text depending on whether it
 * holds any non-blank text.
 */
package com.pelratix.job.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field directly rather than the Editable argument, and trims it first, so "   "
        // has trimmed length 0 and the field stays centred.
        if (activity.passwordInput.getText() != null
                && activity.passwordInput.getText().toString().trim().length() > 0) {
            activity.passwordInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            activity.passwordInput.setGravity(Gravity.CENTER);
        }
    }

    /**
     * This callback and onTextChanged are required by TextWatcher and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
