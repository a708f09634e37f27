/*
 * Wires WAL_Login's inputs. The email and password watchers show each field's hint only while it
 * is empty, and the email watcher also rebuilds the completion list through MailSuggest.show.
 * Several listeners hide that list when focus, a tap or a keyboard action moves elsewhere. Login
 * starts through doLogin, from either the button or the password field's keyboard action, and the
 * forget-password and register buttons only start their screens on top of the login.
 */
package com.pelratix.screen.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;

/** Listeners of the login screen. */
final class LoginClickListener implements View.OnClickListener {
	private final WAL_Login screen;

	LoginClickListener(WAL_Login screen) { this.screen = screen; }

	public void onClick(View v) { screen.doLogin(); }
}

final class ForgetPasswordClickListener implements View.OnClickListener {
	ForgetPasswordClickListener(WAL_Login screen) {}

	public void onClick(View v) { ActivityNavigator.getInstance().start(WAL_FindPassword.class); }
}

final class RegistClickListener implements View.OnClickListener {
	RegistClickListener(WAL_Login screen) {}

	public void onClick(View v) { ActivityNavigator.getInstance().start(WAL_Regist.class); }
}

/** Typing an email hides its hint and offers completions. */
final class LoginEmailWatcher implements TextWatcher {
	private final WAL_Login s;

	LoginEmailWatcher(WAL_Login screen) { s = screen; }

	public void afterTextChanged(Editable e) {
		s.mailText = e.toString();
		// The hint shows only for an empty field, so typing a and then deleting it brings the hint
		// back.
		s.mailHintText.setVisibility(e.length() == 0 ? View.VISIBLE : View.GONE);
		// The adapter is swapped on each change. LoginMailItemClickListener reads it, so a tapped
		// position matches the list last shown.
		s.mailAdapter = MailSuggest.show(s, s.mailText, s.mailNames, s.mailList, s.mailListLayout);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

final class LoginPasswordWatcher implements TextWatcher {
	private final WAL_Login s;

	LoginPasswordWatcher(WAL_Login screen) { s = screen; }

	public void afterTextChanged(Editable e) {
		s.passwordHintText.setVisibility(e.length() == 0 ? View.VISIBLE : View.GONE);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

/** A tapped completion becomes the email. */
final class LoginMailItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_Login s;

	LoginMailItemClickListener(WAL_Login screen) { s = screen; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		s.selectedMailIndex = position;
		// setText runs LoginEmailWatcher again, updating s.mailText and the hint before the list
		// is hidden and focus moves on.
		s.mailInput.setText(s.mailAdapter.getItem(position));
		s.mailListLayout.setVisibility(View.GONE);
		s.passwordInput.requestFocus();
	}
}

final class LoginPasswordFocusListener implements View.OnFocusChangeListener {
	private final WAL_Login s;

	LoginPasswordFocusListener(WAL_Login screen) { s = screen; }

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Losing focus does nothing; only gaining focus on the password hides the completions.
			s.mailListLayout.setVisibility(View.GONE);
		}
	}
}

final class LoginLayoutClickListener implements View.OnClickListener {
	private final WAL_Login s;

	LoginLayoutClickListener(WAL_Login screen) { s = screen; }

	public void onClick(View v) { s.mailListLayout.setVisibility(View.GONE); }
}

/** "Next" on the email field moves to the password. */
final class LoginEmailEditorActionListener implements TextView.OnEditorActionListener {
	private final WAL_Login s;

	LoginEmailEditorActionListener(WAL_Login screen) { s = screen; }

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		s.mailListLayout.setVisibility(View.GONE);
		s.passwordInput.requestFocus();
		// Returns true for every action id, so focus always moves to the password and the
		// keyboard's default action is skipped.
		return true;
	}
}

/** "Done" on the password field logs in. */
final class LoginPasswordEditorActionListener implements TextView.OnEditorActionListener {
	private final WAL_Login s;

	LoginPasswordEditorActionListener(WAL_Login screen) { s = screen; }

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Done and Go log in. For any other action the method returns false, so the keyboard
		// acts as usual and doLogin is not called.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
			s.doLogin();
			return true;
		}
		return false;
	}
}
