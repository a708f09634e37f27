/*
 * Shows the message through ToastHelper, then calls the listener at once without waiting for the
 * message to disappear.
 */
package com.android.core.util;

import android.content.Context;
import android.view.View;

import com.pelratix.job.component.dialog.ToastHelper;

/** A short message over a screen; the listener is told once it has been shown. */
public class MessageHelper {
	public interface OnFinish {
		void onFinish();
	}

	private final Context context;

	public MessageHelper(Context context) { this.context = context; }

	/** The anchor and a duration of 0 give the short default. */
	public void show(View anchor, String message, int duration, OnFinish listener) {
		ToastHelper.show(context, message, duration);
		// A null listener throws here, after the message is shown.
		listener.onFinish();
	}
}
