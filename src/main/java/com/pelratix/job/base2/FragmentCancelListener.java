/*
 * Cancel handler for a fragment's loading dialog. It dismisses the dialog, clears the fragment's
 * dialog field, and cancels every request tagged with the fragment. When backOnCancel is set, it
 * also navigates back.
 */
package com.pelratix.job.base2;

import android.content.DialogInterface;

import com.android.library.navigation.MenuControl;
import com.android.library.network.RequestManager;

class FragmentCancelListener implements DialogInterface.OnCancelListener {
  final MvpFragment fragment;
  final boolean backOnCancel;

  FragmentCancelListener(MvpFragment fragment, boolean backOnCancel) {
    this.fragment = fragment;
    this.backOnCancel = backOnCancel;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
    // Clearing the field makes the next showLoading build a fresh dialog rather than reuse this
    // cancelled one.
    fragment.progressDialog = null;
    RequestManager.getInstance().cancelAll(fragment);
    if (backOnCancel) {
      MenuControl.getInstance().back();
    }
  }
}
