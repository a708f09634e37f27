/*
 * Opens CompileTrainActivity with null under "trainBean", so the form begins without an existing
 * entry.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The add button of a section list: opens its form for a new entry.
 */
class TrainAddClickListener extends OpenClickListener {

	TrainAddClickListener(CompileResumeTrainActivity activity) {
		super(CompileTrainActivity.class, "trainBean", null);
	}
}
