/*
 * Opens the company filter from the work form, passing 0 as the first argument and the company
 * already on the work bean.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

/**
 * The work form's company: picked by keyword on ResumeFilterActivity.
 */
class WorkCompanyClickListener implements View.OnClickListener {
	private final CompileWorkActivity activity;

	WorkCompanyClickListener(CompileWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openFilter(0, activity.work.getCompany());
	}
}
