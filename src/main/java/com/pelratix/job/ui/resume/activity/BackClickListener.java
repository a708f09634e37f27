/*
 * Click handler that calls back on the ResumeFilterActivity it holds, leaving the picker with
 * nothing chosen.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

/**
 * Leaves the picker without a choice.
 */
class BackClickListener implements View.OnClickListener {
	private final ResumeFilterActivity activity;

	BackClickListener(ResumeFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.back();
	}
}
