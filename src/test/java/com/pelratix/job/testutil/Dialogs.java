/*
 * Reads what the older screens show in toasts and alert dialogs through Robolectric's shadows, and
 * taps an entry in a list dialog once it appears. Each method looks only at the latest toast or
 * dialog, so an earlier one that is still showing is not seen.
 */
package com.pelratix.job.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratix.job.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the older screens show in toasts and dialogs, and picking from a list dialog. */
public final class Dialogs {
	private Dialogs() {
	}

	/** The text of the last toast (ToastHelper puts it in its own layout), or null. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// A toast without a custom view yields null. One with a view must contain tv_toast_text,
		// or the next lines throw.
		if (t == null || t.getView() == null) return null;
		View v = t.getView().findViewById(R.id.tv_toast_text);
		return ((TextView) v).getText().toString();
	}

	/** The message of the last alert dialog shown, or null. */
	public static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none.
		return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** Waits for a list dialog holding the item and taps it. */
	public static void pick(String item) {
		Wait.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d == null || !d.isShowing()) return false;
			CharSequence[] items = shadowOf(d).getItems();
			// Items are compared by content, so any CharSequence type matches, and a dialog with
			// no list items keeps the wait going until it times out.
			for (int i = 0; items != null && i < items.length; i++) {
				if (item.contentEquals(items[i])) {
					shadowOf(d).clickOnItem(i);
					return true;
				}
			}
			return false;
		}, 5000);
		// Runs the work the click posted before returning.
		ShadowLooper.idleMainLooper();
	}
}
