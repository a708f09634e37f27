/*
 * Click handler that forwards every click to onDoneClicked on the ResumeFilterActivity it holds.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

/**
 * Takes the typed keyword as the choice.
 */
class DoneClickListener implements View.OnClickListener {
	private final ResumeFilterActivity activity;

	DoneClickListener(ResumeFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onDoneClicked();
	}
}
