/*
 * Click handler that sets the picker's keywordEdit text to empty, reaching that field directly.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

/**
 * Empties the keyword.
 */
class ClearClickListener implements View.OnClickListener {
	private final ResumeFilterActivity activity;

	ClearClickListener(ResumeFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keywordEdit.setText("");
	}
}
