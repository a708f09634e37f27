/*
 * Opens a date-time picker on click. The dialog is created on first use and stored on the
 * activity, so later clicks show the same dialog again.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.DateTimePickerDialog;

class ArrangedInterviewDialogListener extends DebouncedClickListener {
    final ArrangedInterviewActivity activity;

    ArrangedInterviewDialogListener(ArrangedInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The callback is attached only when the dialog is created, so each dialog gets exactly
        // one ArrangedInterviewSelectListener.
        if (activity.dateTimeDialog == null) {
            activity.dateTimeDialog = new DateTimePickerDialog(activity);
            activity.dateTimeDialog.setCallback(new ArrangedInterviewSelectListener(this));
        }
        activity.dateTimeDialog.show();
    }
}
