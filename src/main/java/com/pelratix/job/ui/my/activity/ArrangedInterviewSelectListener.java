/*
 * Takes the string picked in the date-time dialog and writes it unchanged into the activity's
 * timeView. It reaches the activity through the dialog listener that created it.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.component.dialog.DateTimeCallback;

class ArrangedInterviewSelectListener implements DateTimeCallback {
    final ArrangedInterviewDialogListener owner;

    ArrangedInterviewSelectListener(ArrangedInterviewDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateTimeSelected(String dateTime) {
        owner.activity.timeView.setText(dateTime);
    }
}
