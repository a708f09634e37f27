/*
 * The work form's end month: the picked String goes to work.setEndTime and then to endTimeView.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The work form's end month: stored on the bean and shown.
 */
class WorkToTimeClickListener extends MonthClickListener {
	private final CompileWorkActivity activity;

	WorkToTimeClickListener(CompileWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetData(int status, Object data) {
		activity.work.setEndTime((String) data);
		activity.endTimeView.setText((String) data);
	}
}
