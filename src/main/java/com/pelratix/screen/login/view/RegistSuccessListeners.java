package com.pelratix.screen.login.view;

import android.view.View;

import com.android.core.app.ActivityNavigator;

/** The two choices after registering; both leave this screen. */
final class RegistSuccessMainClickListener implements View.OnClickListener {
	private final WAL_RegistSuccess s;

	RegistSuccessMainClickListener(WAL_RegistSuccess screen) { s = screen; }

	public void onClick(View v) { s.finish(); }
}

/** The resume choice imports one from another job site. */
final class RegistSuccessResumeClickListener implements View.OnClickListener {
	private final WAL_RegistSuccess s;

	RegistSuccessResumeClickListener(WAL_RegistSuccess screen) { s = screen; }

	public void onClick(View v) {
		s.finish();
		ActivityNavigator.getInstance().start(WAL_ImportResume.class);
	}
}
