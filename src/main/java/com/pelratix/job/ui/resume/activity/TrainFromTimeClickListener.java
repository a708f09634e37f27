/*
 * Fills in the training form's start month: the picked value is cast to String, written to the
 * activity's train bean and then shown in startTimeView.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The training form's start month: stored on the bean and shown.
 */
class TrainFromTimeClickListener extends MonthClickListener {
	private final CompileTrainActivity activity;

	TrainFromTimeClickListener(CompileTrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetData(int status, Object data) {
		// data must be a String, since any other type fails the cast before anything is stored.
		activity.train.setStartTime((String) data);
		activity.startTimeView.setText((String) data);
	}
}
