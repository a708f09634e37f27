/*
 * Click handler that calls the activity's sendCode; in RelateAccountActivity that validates the
 * phone number before asking the presenter for a code.
 */
package com.pelratix.job.ui.login.activity;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCode();
    }
}
