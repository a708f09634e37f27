/*
 * Click listeners of the success screen. Both clear navigation back to the main screen, and the
 * resume listener then starts the import screen on top of it.
 */
package com.pelratix.screen.login.view;

import android.view.View;

import com.android.core.app.ActivityNavigator;
import com.pelratix.screen.main.view.WAL_MainActivity;

/** The two choices after registering: the home screen, or it with the resume import above it. */
final class RegistSuccessMainClickListener implements View.OnClickListener {
	private final WAL_RegistSuccess s;

	RegistSuccessMainClickListener(WAL_RegistSuccess screen) { s = screen; }

	public void onClick(View v) { ActivityNavigator.getInstance().resetTo(WAL_MainActivity.class); }
}

/** The resume choice imports one from another job site. */
final class RegistSuccessResumeClickListener implements View.OnClickListener {
	private final WAL_RegistSuccess s;

	RegistSuccessResumeClickListener(WAL_RegistSuccess screen) { s = screen; }

	public void onClick(View v) {
		// The reset runs first, so the import screen sits above the main screen and going back
		// from it lands there.
		ActivityNavigator.getInstance().resetTo(WAL_MainActivity.class);
		ActivityNavigator.getInstance().start(WAL_ImportResume.class);
	}
}
