/*
 * Button click handler that submits the registration form by calling loadData(false) on the
 * register activity.
 */
package com.pelratix.job.ui.login.activity;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(false);
    }
}
