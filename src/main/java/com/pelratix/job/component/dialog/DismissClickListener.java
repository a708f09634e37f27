/*
 * Default confirm-button action of the input dialog: it only dismisses the dialog.
 */
package com.pelratix.job.component.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final InputDialog owner;

    DismissClickListener(InputDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
