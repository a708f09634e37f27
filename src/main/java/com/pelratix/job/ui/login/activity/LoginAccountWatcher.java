/*
 * Switches the login account field between centred and left-aligned text as the user types, so an
 * empty field stays centred and typed text reads from the left.
 */
package com.pelratix.job.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.android.library.util.CommonUtil;

class LoginAccountWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginAccountWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after every edit, including deletions, so clearing the field puts it back to centred
     * alignment.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Any non-empty content, even a single space, counts as text here because nothing is
        // trimmed.
        if (!CommonUtil.isEmptyOrNull(content) && content.length() > 0) {
            activity.accountInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            activity.accountInput.setGravity(Gravity.CENTER);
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
