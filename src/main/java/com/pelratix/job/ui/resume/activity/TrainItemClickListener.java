/*
 * Caches the tapped TrainBean under "trainBean" and pushes CompileTrainActivity, the key and form
 * the add button uses with null.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.model.bean.TrainBean;

/**
 * A row of a section list: opens its form with that entry.
 */
class TrainItemClickListener extends OpenClickListener {

	TrainItemClickListener(CompileResumeTrainActivity activity, TrainBean train) {
		super(CompileTrainActivity.class, "trainBean", train);
	}
}
