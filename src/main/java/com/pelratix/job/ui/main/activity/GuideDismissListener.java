/*
 * Once the first-run guide dialog is dismissed, clears the first-visit flag so showFirstRunGuide
 * will not open it again.
 */
package com.pelratix.job.ui.main.activity;

import android.content.DialogInterface;

import com.android.library.util.PrefKey;

class GuideDismissListener implements DialogInterface.OnDismissListener {
    final MyFragment owner;

    GuideDismissListener(MyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PrefKey.putBoolean(PrefKey.IS_MY_FIRST, false);
    }
}
