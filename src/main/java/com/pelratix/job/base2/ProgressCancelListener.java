/*
 * Cancel handler for an MvpActivity's loading dialog. It dismisses the dialog, clears the
 * activity's dialog field so a new one is built next time, and cancels the activity's tagged
 * requests. When backOnCancel is set, it also calls BackWinChange.
 */
package com.pelratix.job.base2;

import android.content.DialogInterface;

import com.android.library.network.RequestManager;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
  final MvpActivity activity;
  final boolean backOnCancel;

  ProgressCancelListener(MvpActivity activity, boolean backOnCancel) {
    this.activity = activity;
    this.backOnCancel = backOnCancel;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
    activity.progressDialog = null;
    RequestManager.getInstance().cancelAll((Object) activity);
    if (backOnCancel) {
      activity.BackWinChange();
    }
  }
}
