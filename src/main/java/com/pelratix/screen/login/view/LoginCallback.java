/*
 * Handles the login request's answer for WAL_Login. The email and password are read back from the
 * screen's inputs when the answer arrives, not from the request itself.
 */
package com.pelratix.screen.login.view;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.api.AccountApi;
import com.pelratix.screen.main.view.WAL_MainActivity;

/**
 * The login answer: the session is kept, the email and password saved for the next automatic
 * login (type 0), and the home screen replaces the start; a refusal shows the server's message.
 */
final class LoginCallback implements AccountApi.Callback {
	private final WAL_Login screen;
	private final LoadingDialog dialog;

	LoginCallback(WAL_Login screen, LoadingDialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	public void onSuccess(Object result) {
		dialog.dismiss();
		UserSession.signIn(result);
		// Because the inputs are read only now, text edited while the request was running is what
		// gets stored.
		UserSession.currentUser.setEmail(screen.mailInput.getText().toString());
		UserSession.currentUser.setPassword(screen.passwordInput.getText().toString());
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_EMAIL, UserSession.currentUser.getEmail());
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, UserSession.currentUser.getPassword());
		SharedPreferenceTool.setValue(SharedPreferenceTool.LAST_LOGIN_TYPE, 0);
		SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, false);
		ToastHelper.show(screen, "\u767b\u5f55\u6210\u529f", 2000);
		ActivityNavigator.getInstance().resetTo(WAL_MainActivity.class);
	}

	public void onFailure(int code, String message) {
		// On failure nothing is saved and the session is left as it was, so the user can retry
		// from the same screen.
		dialog.dismiss();
		ToastHelper.show(screen, message, 2000);
	}
}
