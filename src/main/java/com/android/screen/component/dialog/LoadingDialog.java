/*
 * A progress dialog with a fixed message; back cannot close it, so the screen must dismiss it
 * itself when its request ends.
 */
package com.android.screen.component.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The spinner an older screen shows while its request runs. */
public class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context) {
		super(context);
		setMessage("\u52a0\u8f7d\u4e2d\u2026");
		setCancelable(false);
	}
}
