/*
 * Click handler for a dialog button that opens the phone dialer on a fixed tel: number, then
 * dismisses the InputDialog it was given.
 */
package com.pelratix.job.ui.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelratix.job.component.dialog.InputDialog;

class OfflinePositionDialListener implements View.OnClickListener {
    final OfflinePositionActivity activity;
    final InputDialog dialog;

    OfflinePositionDialListener(OfflinePositionActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the number into the dialer, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
