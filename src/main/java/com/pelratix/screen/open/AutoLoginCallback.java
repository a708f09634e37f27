/*
 * Handles the answer to the automatic login started at launch. Success signs in with the result
 * and clears navigation back to the main screen; any failure opens the login screen, whatever the
 * code.
 */
package com.pelratix.screen.open;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.pelratix.job.net.api.AccountApi;
import com.pelratix.screen.login.view.WAL_Login;
import com.pelratix.screen.main.view.WAL_MainActivity;

/** The automatic login at start: the session is kept and the home screen opens; when it is refused the login screen opens. */
final class AutoLoginCallback implements AccountApi.Callback {
	AutoLoginCallback(WAL_Openning screen) {
	}

	public void onSuccess(Object result) {
		UserSession.signIn(result);
		ActivityNavigator.getInstance().resetTo(WAL_MainActivity.class);
	}

	public void onFailure(int code, String message) {
		ActivityNavigator.getInstance().openScreen(WAL_Login.class);
	}
}
