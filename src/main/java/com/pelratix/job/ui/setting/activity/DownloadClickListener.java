/*
 * Serves the download button of the update dialog by sending the user to the download link of the
 * version that the about screen last loaded.
 */
package com.pelratix.job.ui.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.InputDialog;

class DownloadClickListener extends DebouncedClickListener {
    final AboutActivity activity;
    final InputDialog dialog;

    DownloadClickListener(AboutActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The dialog is closed before leaving the app, so it is not left open when the user comes
        // back.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // versionInfo is dereferenced directly, so it must already hold the result of a version
        // check when this button is tapped.
        intent.setData(Uri.parse(activity.versionInfo.getDownload_url()));
        // Wrapping the intent in a chooser with a null title shows the app picker on every tap
        // instead of going to a remembered default handler.
        Intent chooser = Intent.createChooser(intent, null);
        activity.startActivity(chooser);
    }
}
