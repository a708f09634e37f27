/*
 * Shows toasts whose view is the custom toast layout with the given text. Any exception while
 * building or showing one is swallowed, so a failure shows nothing.
 */
package com.pelratix.job.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratix.job.R;

public class ToastHelper {

	public static void showShort(Context context, CharSequence text) {
		try {
			Toast toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(ToastHelper.createToastView(context, text));
			toast.show();
		} catch (Exception e) {
		}
	}

	public static void showLong(Context context, CharSequence text) {
		try {
			Toast toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(ToastHelper.createToastView(context, text));
			toast.show();
		} catch (Exception e) {
		}
	}

	/** The older screens' form: a short toast up to 2 s, else a long one. */
	public static void show(Context context, CharSequence text, int millis) {
		// A value of 2000 gives a short toast and 2001 a long one; zero or negative values also
		// give a short toast.
		if (millis > 2000) showLong(context, text); else showShort(context, text);
	}

	private static View createToastView(Context context, CharSequence text) {
		// A new view is inflated with no parent on each call, and its text view receives the text.
		View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
		TextView textView = (TextView) layout.findViewById(R.id.tv_toast_text);
		textView.setText(text);
		return layout;
	}
}
