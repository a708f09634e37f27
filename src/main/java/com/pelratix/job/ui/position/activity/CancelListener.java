/*
 * Reacts to a cancelled loading dialog on the position detail screen. It dismisses the dialog,
 * clears activity.loadingDialog and cancels requests tagged with the activity. It navigates back
 * only when it was built with cancelable set to true.
 */
package com.pelratix.job.ui.position.activity;

import android.content.DialogInterface;

import com.android.library.navigation.MenuControl;
import com.android.library.network.RequestManager;

class CancelListener implements DialogInterface.OnCancelListener {
    final PositionDetailActivity activity;
    final boolean cancelable;

    CancelListener(PositionDetailActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        // Clearing the field drops the activity's reference to the dialog that was just dismissed.
        activity.loadingDialog = null;
        RequestManager.getInstance().cancelAll((Object) activity);
        if (cancelable) {
            MenuControl.getInstance().back();
        }
    }
}
