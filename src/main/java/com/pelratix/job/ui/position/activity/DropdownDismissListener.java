/*
 * When the dialog it is attached to is dismissed, calls the search activity's onFilterReset; it
 * keeps no state apart from that activity.
 */
package com.pelratix.job.ui.position.activity;

import android.content.DialogInterface;

class DropdownDismissListener implements DialogInterface.OnDismissListener {
    final PositionActivity activity;

    DropdownDismissListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onFilterReset();
    }
}
