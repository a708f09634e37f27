package com.pelratix.job.ui.login.activity;

import android.view.View;

class RelateHadSubmitClickListener implements View.OnClickListener {
    final RelateHadAccountActivity activity;

    RelateHadSubmitClickListener(RelateHadAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click submits through loadData(false), the same as the GO key.
        activity.loadData(false);
    }
}
