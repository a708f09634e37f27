/*
 * Debounced tap that asks the verify-phone activity for a verification code, the same call
 * PhoneEditorActionListener makes on the keyboard's next action.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class VerifyClickListener extends DebouncedClickListener {
    final VerifyPhoneActivity activity;

    VerifyClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.requestVerifyCode();
    }
}
