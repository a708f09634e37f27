/*
 * Same as the start month listener but for the end: the picked String goes to train.setEndTime and
 * then to endTimeView.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The training form's end month: stored on the bean and shown.
 */
class TrainToTimeClickListener extends MonthClickListener {
	private final CompileTrainActivity activity;

	TrainToTimeClickListener(CompileTrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetData(int status, Object data) {
		activity.train.setEndTime((String) data);
		activity.endTimeView.setText((String) data);
	}
}
