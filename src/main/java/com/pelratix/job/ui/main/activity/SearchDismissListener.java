/*
 * Hides the owning fragment's search frame whenever the search dialog is dismissed, whatever
 * caused the dismissal.
 */
package com.pelratix.job.ui.main.activity;

import android.content.DialogInterface;

class SearchDismissListener implements DialogInterface.OnDismissListener {

    final PositionSearchFragment owner;

    SearchDismissListener(PositionSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.hideSearchFrame();
    }

}
