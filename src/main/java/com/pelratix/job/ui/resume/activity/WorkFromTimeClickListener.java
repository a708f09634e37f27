/*
 * Fills in the work form's start month: the picked value is cast to String, set on the work bean,
 * then shown in startTimeView.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The work form's start month: stored on the bean and shown.
 */
class WorkFromTimeClickListener extends MonthClickListener {
	private final CompileWorkActivity activity;

	WorkFromTimeClickListener(CompileWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetData(int status, Object data) {
		activity.work.setStartTime((String) data);
		activity.startTimeView.setText((String) data);
	}
}
