/*
 * Returns the latest toast's text, or null when there is no toast, it has no custom view, or that
 * view lacks the text field.
 */
package com.pelratix.job.testutil;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratix.job.R;

import org.robolectric.shadows.ShadowToast;

/** The text of the last toast (ToastHelper puts it in its own layout). */
public final class Toasts {
    private Toasts() {
    }

    public static String last() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        View v = t.getView().findViewById(R.id.tv_toast_text);
        return v == null ? null : ((TextView) v).getText().toString();
    }
}
