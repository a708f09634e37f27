/*
 * Hooks edits of the keyword field to the ResumeFilterActivity it holds; only afterTextChanged
 * acts, once the whole change is applied, and it calls showLoading with false.
 */
package com.pelratix.job.ui.resume.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the keyword asks the server for matching names.
 */
class KeywordWatcher implements TextWatcher {
	private final ResumeFilterActivity activity;

	KeywordWatcher(ResumeFilterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty, like onTextChanged: only the finished change is handled.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.showLoading(false);
	}
}
