/*
 * Holds the listeners that WAL_Regist wires to its views; each keeps the screen and reads or
 * writes its fields directly. The email watcher rebuilds the suggestions through MailSuggest and
 * stores the adapter in mailAdapter, which the item listener then reads, so a suggestion can only
 * be tapped after the watcher has run. RegistCallback ends a registration: success signs in,
 * stores the login in preferences and replaces the form with the success screen, while failure
 * only shows the message.
 */
package com.pelratix.screen.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.api.AccountApi;

/** Listeners of the registration screen. */
final class RegistButtonClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	RegistButtonClickListener(WAL_Regist screen) { s = screen; }

	public void onClick(View v) { s.onRegistClick(); }
}

final class RegistBackClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	RegistBackClickListener(WAL_Regist screen) { s = screen; }

	public void onClick(View v) { s.finish(); }
}

/** The icon opens or closes the identity choice. */
final class RegistIconClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	RegistIconClickListener(WAL_Regist screen) { s = screen; }

	public void onClick(View v) {
		View choose = s.findViewById(R.id.regist_layout_choose);
		// Toggles: a visible choice is hidden, and any other state, hidden or gone, becomes
		// visible.
		choose.setVisibility(choose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}

/** Identity 1 manager (官), 2 headhunter (猎), 3 HR. */
final class IdentityGuanClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	IdentityGuanClickListener(WAL_Regist screen) { s = screen; }

	public void onClick(View v) {
		// Codes are strings, "1" here and "2" and "3" in the next two listeners, and the picked
		// icon is passed to setIdentityStateFor before the other two.
		s.identityCode = "1";
		WAL_Regist.setIdentityStateFor(s, s.ivGuan, s.ivLie, s.ivHr);
	}
}

final class IdentityLieClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	IdentityLieClickListener(WAL_Regist screen) { s = screen; }

	public void onClick(View v) {
		s.identityCode = "2";
		WAL_Regist.setIdentityStateFor(s, s.ivLie, s.ivGuan, s.ivHr);
	}
}

final class IdentityHrClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	IdentityHrClickListener(WAL_Regist screen) { s = screen; }

	public void onClick(View v) {
		s.identityCode = "3";
		WAL_Regist.setIdentityStateFor(s, s.ivHr, s.ivGuan, s.ivLie);
	}
}

final class ProtocolClickListener implements View.OnClickListener {
	ProtocolClickListener(WAL_Regist screen) {}

	public void onClick(View v) { ActivityNavigator.getInstance().start(WAL_Agreement.class); }
}

final class RegistEmailWatcher implements TextWatcher {
	private final WAL_Regist s;

	RegistEmailWatcher(WAL_Regist screen) { s = screen; }

	public void afterTextChanged(Editable e) {
		s.emailHintText.setVisibility(e.length() == 0 ? View.VISIBLE : View.GONE);
		// Each change builds a new adapter that replaces the old one, so
		// RegistMailItemClickListener always reads the items of the latest list.
		s.mailAdapter = MailSuggest.show(s, e.toString(), s.mailNames, s.mailList, s.mailListLayout);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

final class RegistPasswordWatcher implements TextWatcher {
	private final WAL_Regist s;

	RegistPasswordWatcher(WAL_Regist screen) { s = screen; }

	public void afterTextChanged(Editable e) {
		s.passwordHintText.setVisibility(e.length() == 0 ? View.VISIBLE : View.GONE);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

final class RegistMailItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_Regist s;

	RegistMailItemClickListener(WAL_Regist screen) { s = screen; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		s.selectedMailIndex = position;
		s.emailInput.setText(s.mailAdapter.getItem(position));
		// Setting the text fires RegistEmailWatcher, which rebuilds the list. The full address
		// usually matches nothing, but hiding the layout here keeps it closed even when a longer
		// domain still matches.
		s.mailListLayout.setVisibility(View.GONE);
		s.passwordInput.requestFocus();
	}
}

final class RegistLayoutClickListener implements View.OnClickListener {
	private final WAL_Regist s;

	RegistLayoutClickListener(WAL_Regist screen) { s = screen; }

	/**
	 * A tap on the surrounding layout closes the suggestions and leaves the typed text as it is.
	 */
	public void onClick(View v) { s.mailListLayout.setVisibility(View.GONE); }
}

/** Registered: the new session is kept, the login saved, and the success screen opens. */
final class RegistCallback implements AccountApi.Callback {
	private final WAL_Regist s;
	private final LoadingDialog dialog;

	RegistCallback(WAL_Regist screen, LoadingDialog dialog) {
		s = screen;
		this.dialog = dialog;
	}

	public void onSuccess(Object result) {
		dialog.dismiss();
		UserSession.signIn(result);
		// Email and password are read back from the fields, trimmed, when the answer arrives.
		// signIn runs first because these lines write to currentUser.
		UserSession.currentUser.setEmail(s.emailInput.getText().toString().trim());
		UserSession.currentUser.setPassword(s.passwordInput.getText().toString().trim());
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_EMAIL, UserSession.currentUser.getEmail());
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, UserSession.currentUser.getPassword());
		SharedPreferenceTool.setValue(SharedPreferenceTool.LAST_LOGIN_TYPE, 0);
		SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, false);
		ActivityNavigator.getInstance().start(WAL_RegistSuccess.class);
		// The form finishes after the success screen starts, so going back from that screen does
		// not return to the form.
		s.finish();
	}

	public void onFailure(int code, String message) {
		dialog.dismiss();
		// The form keeps its input, and the server's message is shown with a duration of 2000.
		ToastHelper.show(s, message, 2000);
	}
}
