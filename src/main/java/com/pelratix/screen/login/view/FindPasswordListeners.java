/*
 * Wires the password reset screen to WAL_FindPassword's fields. The email watcher copies the typed
 * text into s.email and rebuilds the completion list through MailSuggest.show, a tapped completion
 * writes itself back into the input, and several listeners hide that list. The send button calls
 * sendResetEmail only when checkEmail passes. FindPasswordCallback dismisses the given loading
 * dialog on either outcome.
 */
package com.pelratix.screen.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.api.AccountApi;

/** Listeners of the password reset screen. */
final class FindPasswordBackClickListener implements View.OnClickListener {
	private final WAL_FindPassword s;

	FindPasswordBackClickListener(WAL_FindPassword screen) { s = screen; }

	public void onClick(View v) { s.finish(); }
}

final class FindPasswordClickListener implements View.OnClickListener {
	private final WAL_FindPassword s;

	FindPasswordClickListener(WAL_FindPassword screen) { s = screen; }

	public void onClick(View v) {
		if (s.checkEmail()) {
			s.sendResetEmail();
		}
	}
}

final class FindPasswordLayoutClickListener implements View.OnClickListener {
	private final WAL_FindPassword s;

	FindPasswordLayoutClickListener(WAL_FindPassword screen) { s = screen; }

	public void onClick(View v) { s.mailListLayout.setVisibility(View.GONE); }
}

final class FindPasswordEmailWatcher implements TextWatcher {
	private final WAL_FindPassword s;

	FindPasswordEmailWatcher(WAL_FindPassword screen) { s = screen; }

	public void afterTextChanged(Editable e) {
		s.email = e.toString();
		// The adapter is replaced on every keystroke. The item click listener reads s.mailAdapter,
		// so a tapped position always refers to the list last shown.
		s.mailAdapter = MailSuggest.show(s, s.email, s.mailNames, s.mailList, s.mailListLayout);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

final class FindPasswordMailItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_FindPassword s;

	FindPasswordMailItemClickListener(WAL_FindPassword screen) { s = screen; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		s.selectedMailIndex = position;
		// Setting the text fires the email watcher, so s.email is updated as well. The list is
		// hidden on the next line, after the watcher has run.
		s.emailInput.setText(s.mailAdapter.getItem(position));
		s.mailListLayout.setVisibility(View.GONE);
	}
}

final class FindPasswordEditorActionListener implements TextView.OnEditorActionListener {
	private final WAL_FindPassword s;

	FindPasswordEditorActionListener(WAL_FindPassword screen) { s = screen; }

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		s.mailListLayout.setVisibility(View.GONE);
		// Returns false so the keyboard action still does its default work once the list is
		// hidden.
		return false;
	}
}

/** The reset mail went out: say so and go back to the login; else show the server's message. */
final class FindPasswordCallback implements AccountApi.Callback {
	private final WAL_FindPassword s;
	private final LoadingDialog dialog;

	FindPasswordCallback(WAL_FindPassword screen, LoadingDialog dialog) {
		s = screen;
		this.dialog = dialog;
	}

	public void onSuccess(Object result) {
		// The dialog is dismissed before the toast and finish on success, and before the message
		// on failure, so no path leaves it showing.
		dialog.dismiss();
		ToastHelper.show(s, "\u91cd\u7f6e\u5bc6\u7801\u90ae\u4ef6\u5df2\u53d1\u9001", 2000);
		s.finish();
	}

	public void onFailure(int code, String message) {
		dialog.dismiss();
		// Only the message is shown, for 2000 ms, and the screen stays open so the user can try
		// again.
		ToastHelper.show(s, message, 2000);
	}
}
